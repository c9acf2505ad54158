/*
 * Loads, on a worker thread, the regions and providers for the selected bill item, using the
 * static com_id and user_id and activity.itemId. It posts LOAD_SUCCESS with the whole response, or
 * LOAD_FAILURE with its message, to activity.handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BlurDetailInfoThread extends Thread {
	final BlurDetailActivity activity;

	BlurDetailInfoThread(BlurDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse r = activity.ihelperApi.payLife(BlurDetailActivity.com_id, BlurDetailActivity.user_id,
				activity.itemId);
		if (r.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = r;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = r.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
