/*
 * Reacts to a detected shake. A user id of 1 is treated as not signed in: it opens LoginActivity
 * with status 1 and closes this screen. Otherwise, with chances left one is spent on a prize draw;
 * with none left a toast says so.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.widget.Toast;

import com.meldenix.ihelper2.util.OnShakeListener;

class ShakeCallback implements OnShakeListener {
	
	final DonghuYaoyiyaoActivity activity;
	
	ShakeCallback(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onShake() {
		if (DonghuYaoyiyaoActivity.user_id == 1) {
			Toast.makeText(activity, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			
	        Intent intent = new Intent(activity, LoginActivity.class);
	        intent.putExtra("status", 1);
	        activity.startActivity(intent);
			activity.finish();
		} else if (activity.chances > 0) {
			activity.fetchActivity();
			// Unregistering before the draw stops further shakes from starting overlapping draws;
			// the prize dialog listeners register the sensor again.
			activity.shakeSensor.unregister();
			activity.chances--;
			activity.countTv.setText(activity.chances + "次机会");
			activity.showProgressDialog(activity, "正在获取奖品信息");
			activity.drawPrize();
		} else {
			Toast.makeText(activity, "您的次数已用完", Toast.LENGTH_SHORT).show();
		}
	}

}
