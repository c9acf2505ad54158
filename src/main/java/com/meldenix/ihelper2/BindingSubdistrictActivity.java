/*
 * Edits the user's community binding: name, community, building, unit and room. onCreate starts
 * BindingSubdistrictQueryThread and shows a progress dialog before initViews. Submitting copies
 * the inputs into fields and starts BindingSubdistrictSubmitThread, which is handed this activity.
 * The community can come from a dialog built from the communities list, or from a result with
 * request 1000 and result 3000. The add button opens SelectActivity after setting the select
 * status to 1.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Community2;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;

public class BindingSubdistrictActivity extends CommonActivity implements OnClickListener {
	private ImageView backButton;
	private ImageView nextButton;
	private EditText accountEt;
	EditText nameEt;
	EditText buildingEt;
	EditText unitEt;
	EditText roomEt;
	private TextView communityNameTv;
	TextView communityTv;
	private Button commitButton;

	View communityView;
	LinearLayout communityLayout;
	
	/**
	 * Built with this activity so that it can reach the form fields.
	 */
	Handler handler = new BindingSubdistrictHandler(BindingSubdistrictActivity.this);

	/**
	 * Filled from the inputs just before submission, so they hold the last submitted values, not
	 * live text.
	 */
	String name;
	String community;
	String building;
	String unit;
	String room;

	/**
	 * Decides whether picking a community is possible and whether it is required. A null or empty
	 * list makes the community optional.
	 */
	ArrayList<Community2> communities;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addUserActivity(this);
		setContentView(R.layout.binding);
		// The query thread starts before initViews has found the views, so anything that updates
		// the form from its results must run after onCreate has finished.
		loadUserInfo();
		showProgressDialog(this, "正在获取用户信息");
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		initTitle(false, "我的社区");
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView)findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.addshequ);
		nextButton.setVisibility(View.VISIBLE);

		communityNameTv = (TextView) findViewById(R.id.present_subdistrict);
		// Shows the inherited com_name as it is when this method runs.
		communityNameTv.setText(com_name);
		// 个人信息的界面
		communityView = findViewById(R.id.my_xiaoquView);
		communityLayout = (LinearLayout) findViewById(R.id.my_xiaoquLL);
		communityLayout.setOnClickListener(this);

		// 用户账号
		accountEt = (EditText) findViewById(R.id.my_accountET);
		// The account field is prefilled with the inherited mobile value.
		accountEt.setText(mobile);
		// 用户姓名
		nameEt = (EditText) findViewById(R.id.my_nameET);
		// 小区
		communityTv = (TextView) findViewById(R.id.my_xiaoquET);
		// 楼号
		buildingEt = (EditText) findViewById(R.id.buildingET);
		// 单元号
		unitEt = (EditText) findViewById(R.id.unitET);
		// 门牌号
		roomEt = (EditText) findViewById(R.id.numET);

		commitButton = (Button) findViewById(R.id.commit_changeBtn);
		commitButton.setOnClickListener(this);
	}

	/**
	 * 
	 * 查询用户信息
	 */
	public void loadUserInfo() {
		BindingSubdistrictQueryThread thread = new BindingSubdistrictQueryThread(BindingSubdistrictActivity.this);
		thread.start();
	}

	/**
	 * 
	 * 提交用户信息
	 */
	public void commitUserInfo() {
		BindingSubdistrictSubmitThread thread = new BindingSubdistrictSubmitThread(BindingSubdistrictActivity.this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		int id =v.getId();
		if (id == R.id.commit_changeBtn) {
			// All five values are copied before validation, so the fields change even when
			// submission is refused.
			name = nameEt.getText().toString();
			building = buildingEt.getText().toString();
			unit = unitEt.getText().toString();
			room = roomEt.getText().toString();
			community = communityTv.getText().toString();

			// Only an empty string fails. A name made of spaces passes.
			if (name.equals("")) {
				Toast.makeText(this, "姓名为空", Toast.LENGTH_SHORT).show();
			} else if (communities != null && communities.size() != 0 && community.equals("")) {
				Toast.makeText(this, "小区为空", Toast.LENGTH_SHORT).show();
			} else {
				System.out.println("name" + name);
				System.out.println("address_building" + building);
				System.out.println("address_unit" + unit);
				System.out.println("address_roomid" + room);
				showProgressDialog(this, "正在提交用户信息");
				// The progress dialog is shown before the thread starts.
				commitUserInfo();
			}
		} else if(id == R.id.goBackIv) {
			finish();
		} else if (id == R.id.nextIv) {
			setSelect_status(1);
			// Started with startActivity, not startActivityForResult, so this launch cannot
			// deliver the request-1000 result handled below.
			Intent intent = new Intent(BindingSubdistrictActivity.this, SelectActivity.class);
			startActivity(intent);
		} else if (id == R.id.my_xiaoquLL) {
			// The dialog opens only when the list has entries. Otherwise the tap is ignored.
			if (communities != null && communities.size() != 0) {
				showSelectCommunityDialog(communities, 2);
			}
		}
	}
	

	/**
	 * 选择小区回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 with result 3000 updates the community. Any other result leaves the
		// text unchanged.
		if (requestCode == 1000) {
			if (resultCode == 3000) {
				community = data.getStringExtra("name");
				communityTv.setText(community);
			}
		}
	}
}
