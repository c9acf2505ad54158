/*
 * Full-screen splash screen. onCreate registers the push receiver, initializes JPush and ShareSDK,
 * and loads stored info. If both user_id and com_id are zero it assigns a default user and
 * community. It then reports the app's version info and schedules a navigation task for two
 * seconds later. onResume and onPause forward to JPush and set the static resumed flag. onDestroy
 * unregisters the receiver registered in onCreate.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends CommonActivity {

	// for receive customer msg from jpush server
	private WelcomeActivity$MessageReceiver receiver;
	public static int startCount = 0;
	/**
	 * Static: true between this activity's onResume and onPause.
	 */
	public static boolean resumed = false;
	private Map<String, String> infoMap = new HashMap<String, String>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.meldenix.ihelper2.CommonActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.welcome);

		// Paired with unregisterReceiver in onDestroy.
		registerMessageReceiver(); // used for receive msg

		JPushInterface.init(getApplicationContext());

		// 初始化Mob分享
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

		// The check below reads user_id and com_id after getInfo has run.
		getInfo();

		// Defaults are applied only when both ids are zero; a user_id of 0 with a com_id of 5 is
		// left unchanged.
		if (user_id == 0 && com_id == 0) {
			setUser_id(1);
			setCom_id(46);
			setType(0);
		}
		collectAppInfo(this);// 收集APP信息

		// The Handler is created on the main thread, so the task runs there after 2000 ms.
		new Handler().postDelayed(new WelcomeNavigateTask(this), 2 * 1000);

	}

	/**
	 * 收集APP信息，包括版本信息和手机型号
	 * @param context
	 */
	public void collectAppInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A null versionName is stored as the literal text "null".
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				String phoneType = Build.MODEL;
				infoMap.put("versionName", versionName);
				infoMap.put("versionCode", versionCode);
				infoMap.put("phoneType", phoneType);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		// 把Map转换为字符串
		StringBuffer sb = new StringBuffer();
		// HashMap order is unspecified and every pair ends in "&", giving for example
		// "versionCode=3&phoneType=…&versionName=1.0&" in any order.
		for (Map.Entry<String, String> entry : infoMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "&");
		}
		
		//上传
		ihelperApi.setVersionInfo(sb.toString());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.meldenix.ihelper2.CommonActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		// JPush is notified before super.onResume, and the flag is set before it too.
		JPushInterface.onResume(this);
		resumed = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 注册广播接收器以便接收极光推送的消息
	 */
	public void registerMessageReceiver() {
		receiver = new WelcomeActivity$MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The highest priority lets this receiver be offered the broadcast before lower-priority
		// receivers.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(receiver, filter);
	}
}
