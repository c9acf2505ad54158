/*
 * Background thread that posts a "community" update through updateUserAd for the activity's
 * current itemId and static user_id. It then reports the outcome to the activity's handler as
 * ACTION_SUCCESS or ACTION_FAILURE. Both messages carry only the response's message string, not
 * the ApiResponse.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class CouponCommunityThread extends Thread {
    final CouponActivity activity;

    CouponCommunityThread(CouponActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	super.run();
	// Blocking call made on this thread, so the result reaches the UI only through the handler.
	ApiResponse resp = this.activity.ihelperApi.updateUserAd(
		this.activity.itemId, CouponActivity.user_id, "community");
	if (resp.isSuccess()) {
	    Message msg = new Message();
	    msg.what = RequestCodes.ACTION_SUCCESS;
	    msg.obj = resp.getMessage();
	    this.activity.handler.sendMessage(msg);
	} else {
	    Message msg = new Message();
	    msg.what = RequestCodes.ACTION_FAILURE;
	    msg.obj = resp.getMessage();
	    this.activity.handler.sendMessage(msg);
	}

    }

}
