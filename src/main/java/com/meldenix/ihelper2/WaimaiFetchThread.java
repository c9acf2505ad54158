/*
 * Requests the store menu on a background thread, using WaimaiActivity's static store, company and
 * user ids. It posts the outcome to activity.handler: SUCCESS with the whole ApiResponse, or
 * FAILURE with only its message. WaimaiDataHandler reads each object by that code.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 获取外卖分类商品数据
 *
 */
class WaimaiFetchThread extends Thread {
	final WaimaiActivity activity;

	WaimaiFetchThread(WaimaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getStoreMenuList(
				WaimaiActivity.store_id, WaimaiActivity.com_id,
				WaimaiActivity.user_id);
		if (response.isSuccess()) {
			Message message = new Message();
			message.what = RequestCodes.SUCCESS;
			message.obj = response;
			activity.handler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = RequestCodes.FAILURE;
			message.obj = response.getMessage();
			activity.handler.sendMessage(message);
		}
	}
}
