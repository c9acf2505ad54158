/*
 * Business-services menu: initViews titles the screen and wires the back button and six service
 * rows to onClick, which routes each tap by view id. The first row is gated by login and
 * activation. Three rows only show a not-yet-open toast, and the last two open the reservation and
 * complaint screens.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class BusinessServiceActivity extends CommonActivity implements OnClickListener{

	private RelativeLayout zhuanshu1Rl;
	private RelativeLayout zhuanshu2Rl;
	private RelativeLayout zhuanshu3Rl;
	private RelativeLayout zhuanshu4Rl;
	private RelativeLayout timerRl;
	private RelativeLayout ageRl;
	private ImageView goBackIv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_service);
		ActivityHelper.setupWindow(this);
		ActivityHelper.setupStatusBar(this);
		initViews();
	}
	private void initViews() {
		initTitle(false,"商务服务");
		goBackIv = (ImageView)findViewById(R.id.goBackIv);
        goBackIv.setOnClickListener(this);
        goBackIv.setImageResource(R.drawable.goback);
        goBackIv.setVisibility(View.VISIBLE);
        
		zhuanshu1Rl = (RelativeLayout)findViewById(R.id.zhuanshu1RL);
		zhuanshu2Rl = (RelativeLayout)findViewById(R.id.zhuanshu2RL);
		zhuanshu3Rl = (RelativeLayout)findViewById(R.id.zhuanshu3RL);
		zhuanshu4Rl = (RelativeLayout)findViewById(R.id.zhuanshu4RL);
		timerRl = (RelativeLayout)findViewById(R.id.timerRL);
		ageRl = (RelativeLayout)findViewById(R.id.ageRL);
		
		zhuanshu1Rl.setOnClickListener(this);
		zhuanshu2Rl.setOnClickListener(this);
		zhuanshu3Rl.setOnClickListener(this);
		zhuanshu4Rl.setOnClickListener(this);
		timerRl.setOnClickListener(this);
		ageRl.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhuanshu1RL:
			// user id 1 means not logged in
			if (user_id == 1) {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
			}else {
				// Logged-in users whose if_allow is false are sent to account activation with
				// status 0; only users with if_allow true reach DongshengJiudianActivity.
				if (!if_allow) {
					Intent intent = new Intent(this, ActivationAccountActivity.class);
					intent.putExtra("status", 0);
					startActivity(intent);
				}else {
					Intent intent = new Intent(this, DongshengJiudianActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.zhuanshu2RL:
			// These three rows open nothing; each shows a short toast saying the service is not
			// yet available.
			Toast.makeText(this,"该服务暂未开通", Toast.LENGTH_SHORT).show();
			break;
		case R.id.zhuanshu3RL:
			Toast.makeText(this,"该服务暂未开通", Toast.LENGTH_SHORT).show();
			break;
		case R.id.zhuanshu4RL:
			Toast.makeText(this,"该服务暂未开通", Toast.LENGTH_SHORT).show();
			break;
		case R.id.timerRL:
			Intent intent2 = new Intent(this, ServicesReservationActivity.class);
			startActivity(intent2);
			break;
		case R.id.ageRL:
			Intent intent3 = new Intent(this, ServiceComplaintsActivity.class);
			startActivity(intent3);
			break;
		// The back button shares this listener, so its id is handled in the same switch as the
		// service rows.
		case R.id.goBackIv:
			finish();
			break;
		default:
			break;
		}
	}
}
