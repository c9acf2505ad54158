/*
 * Background thread that fetches one store ad through getStoreAd for the activity's itemId and
 * user_id, then reports to the activity's handler. On success it sends the whole ApiResponse as
 * LOAD_SUCCESS so the handler can parse its data. On failure it sends only the message string as
 * LOAD_FAILURE.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class CouponDetailThread extends Thread {
    final CouponActivity activity;

    CouponDetailThread(CouponActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	super.run();
	// Blocking network call on this thread, kept off the UI thread.
	ApiResponse resp = this.activity.ihelperApi.getStoreAd(
		this.activity.itemId, CouponActivity.user_id);
	if (resp.isSuccess()) {
	    Message msg = new Message();
	    msg.what = RequestCodes.LOAD_SUCCESS;
	    msg.obj = resp;
	    this.activity.handler.sendMessage(msg);
	} else {
	    Message msg = new Message();
	    msg.what = RequestCodes.LOAD_FAILURE;
	    msg.obj = resp.getMessage();
	    this.activity.handler.sendMessage(msg);
	}

    }

}
