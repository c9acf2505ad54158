/*
 * Background thread that calls getStoreAdCount for the activity's itemId and static user_id. It
 * reports the outcome to the activity's handler as RECORD_SUCCESS or RECORD_FAILURE, each carrying
 * the response's message string. CouponHandler takes no action for either code.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class CouponRecordThread extends Thread {
    final CouponActivity activity;

    CouponRecordThread(CouponActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	super.run();
	// Blocking network call kept on this background thread.
	ApiResponse resp = this.activity.ihelperApi.getStoreAdCount(
		this.activity.itemId, CouponActivity.user_id);
	if (resp.isSuccess()) {
	    Message msg = new Message();
	    msg.what = RequestCodes.RECORD_SUCCESS;
	    msg.obj = resp.getMessage();
	    this.activity.handler.sendMessage(msg);
	} else {
	    Message msg = new Message();
	    msg.what = RequestCodes.RECORD_FAILURE;
	    msg.obj = resp.getMessage();
	    this.activity.handler.sendMessage(msg);
	}

    }

}
