/*
 * Queries the amount owed for the chosen provider and account number (activity.proId,
 * activity.userNumber) on a worker thread. It reports the result to activity.handler under the
 * SUBMIT codes, which BlurDetailHandler reads as the balance result.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class BlurDetailBalanceThread extends Thread {
	final BlurDetailActivity activity;

	BlurDetailBalanceThread(BlurDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse r = activity.ihelperApi.getPayLifeInfo(
				activity.proId, activity.userNumber);
		if (r.isSuccess()) {
			Message msg = new Message();
			// Success carries the whole response so the handler can parse amount, message and flag
			// from it.
			msg.what = RequestCodes.SUBMIT_SUCCESS;
			msg.obj = r;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.SUBMIT_FAILURE;
			msg.obj = r.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
