package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Searches with the keyword and the activity's longitude and latitude. Results arrive under the
 * same LOAD_SUCCESS and LOAD_FAILURE codes that ShopListHandler handles.
 */
class ShopSearchThread extends Thread {

	final ShopListActivity activity;
	private final String keyword;

	ShopSearchThread(ShopListActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	public void run() {
		super.run();
		ApiResponse response = this.activity.ihelperApi.searchShops(ShopListActivity.com_id,
				ShopListActivity.user_id, keyword, this.activity.longitude,
				this.activity.latitude);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = response;
			this.activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = response.getMessage();
			this.activity.handler.sendMessage(msg);
		}
	}
}
