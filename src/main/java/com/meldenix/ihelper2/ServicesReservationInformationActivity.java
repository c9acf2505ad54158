/*
 * Collects the user's name and building, unit and room for a service reservation and hands the
 * saving to a background thread. onCreate reads the category id, product id and time from the
 * launching intent, then fills the account box with the inherited mobile value. The commit button
 * checks the four fields in order and stops at the first empty one with a toast. When all four are
 * filled, it starts the save thread and shows a progress dialog. A result of 5000 for request 1000
 * closes this screen along with the whole service group.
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
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 服务预约完善信息提交Activity
 */
public class ServicesReservationInformationActivity extends CommonActivity implements OnClickListener{

	private ImageView backImage;
	private ImageView nextImage;
	private EditText accountEdit;
	private EditText nameEdit;
	private EditText buildingEdit;
	private EditText unitEdit;
	private EditText roomEdit;
	private Button commitButton;
	//用户姓名
	String userName;
	//楼栋，单元，房间号
	String building, unit, room;
	//时间
	String regTime;
	//大类，小类服务id
	int cateId;
	int productId;
	
	/**
	 * Built when the activity object is constructed, so it already exists before onCreate runs.
	 */
	Handler handler = new ReservationInfoHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		// Joining the service group lets ActivityHelper.finishServiceActivities close this screen
		// together with the other reservation steps.
		ActivityHelper.addServiceActivity(this);
		setContentView(R.layout.perfect_information);
		
		Intent intent = getIntent();
		// Missing extras give 0 for both ids, while regTime stays null if "reg_time" is absent.
		cateId = intent.getIntExtra("cate_id", 0);
		productId = intent.getIntExtra("product_id", 0);
		regTime = intent.getStringExtra("reg_time");
		
		initViews();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		//初始化标题
		initTitle(false, "完善用户信息");
		
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		
		accountEdit = (EditText) findViewById(R.id.my_accountET);
		accountEdit.setText(mobile);
		nameEdit = (EditText) findViewById(R.id.my_nameET);
		buildingEdit = (EditText) findViewById(R.id.buildingET);
		unitEdit = (EditText) findViewById(R.id.unitET);
		roomEdit = (EditText) findViewById(R.id.numET);
		commitButton = (Button) findViewById(R.id.commit_changeBtn);
		commitButton.setOnClickListener(this);
	}
	
	public void submitInfo() {
		// Each call starts a fresh thread, so a second tap before the first save finishes starts a
		// second save.
		new ReservationUserInfoSaveThread(this).start();
	}
	
	/**
	 * 提交服务预约
	 */
	final void startUpdate() {
		new ReservationInfoCommitThread(this).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_changeBtn://提交修改
			// The input is copied into fields rather than locals, so the values outlive this click
			// handler.
			userName = nameEdit.getText().toString();
			building = buildingEdit.getText().toString();
			unit = unitEdit.getText().toString();
			room = roomEdit.getText().toString();
			// Checks run name, building, unit, room, and only the first empty field is reported.
			// There is no trim, so a field holding only spaces passes.
			if (userName.equals("")) {
				Toast.makeText(this, "姓名为空", Toast.LENGTH_SHORT).show();
			} else if (building.equals("")) {
				Toast.makeText(this, "栋为空", Toast.LENGTH_SHORT).show();
			} else if (unit.equals("")) {
				Toast.makeText(this, "单元为空", Toast.LENGTH_SHORT).show();
			} else if (room.equals("")) {
				Toast.makeText(this, "号为空", Toast.LENGTH_SHORT).show();
			} else {
				System.out.println("name"+userName);
				System.out.println("address_building"+building);
				System.out.println("address_unit"+unit);
				System.out.println("address_roomid"+room);
				submitInfo();
				showProgressDialog(this, "正在提交用户信息");
			}
			
			break;
		case R.id.goBackIv://返回
			finish();
			break;
		case R.id.nextIv://首页
			ActivityHelper.backToMainPage();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For example, a child started with request code 1000 that returns 5000 closes both this
		// activity and every registered service activity.
		if (requestCode == 1000 && resultCode == 5000) {
			finish();
			ActivityHelper.finishServiceActivities();
		}
	}
	
}
