/*
 * Chooses where to go after the welcome screen. When the "introduce" flag in the private
 * "MyUserInfo" preferences is true it opens MainActivity; otherwise it opens the
 * ViewPagerIntroduce pages. The welcome activity finishes in both cases.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 欢迎页面导航任务
 */
class WelcomeNavigateTask implements Runnable {
	final WelcomeActivity activity;

	WelcomeNavigateTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SharedPreferences cfgPref = activity.getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
		// A missing key reads as false, so the introduction is shown.
		boolean isConfigured = cfgPref.getBoolean("introduce", false);
		
		if (isConfigured) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, ViewPagerIntroduce.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
