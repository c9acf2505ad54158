package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 加载首页推荐商家广告（store_adlist，place=homepage），社区配置加载后和加载失败时都会运行
 */
class AdLoadThread extends Thread {
	final MainActivity activity;

	AdLoadThread(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		ApiResponse response;
		// 只有 com_id 为 1 时才带上定位的经纬度
		if (MainActivity.com_id == 1) {
			response = activity.ihelperApi.getStoreAdList(MainActivity.com_id, MainActivity.user_id, 0,
					MainActivity.longitude + "", MainActivity.latitude + "", "homepage");
		} else {
			response = activity.ihelperApi.getStoreAdList(MainActivity.com_id, MainActivity.user_id, 0, "", "",
					"homepage");
		}
		Message message = Message.obtain();
		if (response.isSuccess()) {
			message.what = RequestCodes.NOTICE;
			message.obj = response;
		} else {
			message.what = RequestCodes.DONE;
			message.obj = response.getMessage();
		}
		activity.announceHandler.sendMessage(message);
	}
}
