/*
 * Handles a click on the intro screen's button. With the network available, it opens MainActivity,
 * stores true under "introduce" in the private "MyUserInfo" preferences and finishes the intro
 * activity. Without a network it only shows a toast, and the flag stays unset.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class IntroduceClickListener implements View.OnClickListener {
	final ViewPagerIntroduce activity;

	IntroduceClickListener(ViewPagerIntroduce activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable(activity)) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			SharedPreferences settings = activity.getSharedPreferences(
					"MyUserInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("introduce", true);
			editor.commit();
			activity.finish();
		} else {
			Toast.makeText(activity, "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
