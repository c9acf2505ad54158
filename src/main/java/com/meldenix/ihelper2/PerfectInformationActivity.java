/*
 * Lets the user complete profile details: name, community, building, unit and room. onCreate
 * starts LoadUserInfoThread under a progress dialog. initViews then binds the navigation bar, the
 * fields and the community picker, and the account field shows the inherited mobile. The commit
 * button validates the fields and starts SavePerfectInfoThread. Community choices come back
 * through onActivityResult.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class PerfectInformationActivity extends CommonActivity implements
		android.view.View.OnClickListener {

	private ImageView goBackIv;
	LinearLayout communityLl;
	// 小区
	View communityView;
	// 小区名称
	TextView communityText;
	EditText nameEt, buildingEt,
			unitEt, roomEt;
	String name, community,
			building, unit, room;
	/**
	 * Selectable communities. While this is null or empty, the community is neither required nor
	 * pickable.
	 */
	ArrayList<Community2> communities;
	private EditText accountEt;
	private Button commitButton;
	Handler handler = new PerfectInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.setupWindow(this);
		ActivityHelper.applyLayout(this);
		setContentView(R.layout.perfect_information);

		System.out.println(user_id + "+++++++++++" + com_id);
		loadUserInfo();
		showProgressDialog(PerfectInformationActivity.this, "正在获取用户信息");
	
		initViews();
	}

	private void initViews() {
		// 导航栏初始化
		initTitle(false, "完善用户信息");
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		findViewById(R.id.nextIv).setOnClickListener(this);
		// 小区View
		communityView = findViewById(R.id.my_xiaoquView);
		// 小区LL
		communityLl = (LinearLayout) findViewById(R.id.my_xiaoquLL);
		communityLl.setOnClickListener(PerfectInformationActivity.this);
		// 账号
		accountEt = (EditText) findViewById(R.id.my_accountET);
		accountEt.setText(mobile);
		nameEt = (EditText) findViewById(R.id.my_nameET);
		// 小区
		communityText = (TextView) findViewById(R.id.my_xiaoquET);
		// 栋
		buildingEt = (EditText) findViewById(R.id.buildingET);
		// 单元
		unitEt = (EditText) findViewById(R.id.unitET);
		// 号
		roomEt = (EditText) findViewById(R.id.numET);
		commitButton = (Button) findViewById(R.id.commit_changeBtn);
		commitButton.setOnClickListener(this);
	}

	public void loadUserInfo() {
		new LoadUserInfoThread(PerfectInformationActivity.this).start();
	}

	public void submitUserInfo() {
		new SavePerfectInfoThread(PerfectInformationActivity.this).start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.commit_changeBtn) {
			name = nameEt.getText().toString();
			building = buildingEt.getText().toString();
			unit = unitEt.getText().toString();
			room = roomEt.getText().toString();
			community = communityText.getText().toString();
			// Checks stop at the first empty required field. Community is required only when
			// communities has entries, and unit is never checked, so an empty unit is submitted as
			// is.
			if (name.equals("")) {
				Toast.makeText(PerfectInformationActivity.this,"姓名为空", Toast.LENGTH_SHORT).show();
			} else if (communities != null && communities.size() != 0 && community.equals("")) {
				Toast.makeText(PerfectInformationActivity.this,"小区为空", Toast.LENGTH_SHORT).show();
			} else if (building.equals("")) {
				Toast.makeText(PerfectInformationActivity.this,"栋为空", Toast.LENGTH_SHORT).show();
			} else if (room.equals("")) {
				Toast.makeText(PerfectInformationActivity.this,"号为空", Toast.LENGTH_SHORT).show();
			} else {
				// 用户注册 收货地址等信息提交
				System.out.println("name" + name);
				System.out.println("address_building" + building);
				System.out.println("address_unit" + unit);
				System.out.println("address_roomid" + room);
				// The fields were copied into name, building, unit, room and community above; the
				// dialog is shown before the submit thread starts.
				showProgressDialog(PerfectInformationActivity.this, "正在提交用户信息");
				submitUserInfo();
			}
		}
		else if (id == R.id.goBackIv) {
			((MainActivity) context).reloadCommunity();
			// Reached after reloading the community through the inherited context, which must be a
			// MainActivity for that cast to succeed.
			ActivityHelper.backToMain();
		}
		else if (id == R.id.nextIv) {
			// Unlike the back button, this returns to the main screen without reloading the
			// community.
			ActivityHelper.backToMain();
		}
		// 选择小区弹出框
		else if (id == R.id.my_xiaoquLL) {
			if(communities != null && communities.size()!=0){
				showSelectCommunityDialog(communities, 1);
			}
		}
	}

	/**
	 * 返回
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1000 is shared. Result 2000 closes this screen, while 3000 carries the
		// chosen community in the "name" extra and shows it in communityText.
		if (requestCode == 1000 && resultCode == 2000) {
			finish();
		} else if (requestCode == 1000 && resultCode == 3000) {
			community = data.getStringExtra("name");
			communityText.setText(community);
		}

	}
}
