/*
 * Background thread that fetches the store's ad list through getStoreAdList, using the static
 * user_id and store_id and three empty strings. On success it sends the whole ApiResponse as
 * ACTION_SUCCESS. On failure it sends only the message string as ACTION_FAILURE.
 * CouponEventHandler casts msg.obj according to these two codes.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class CouponEventListThread extends Thread {
    final CouponEventActivity activity;

    CouponEventListThread(CouponEventActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	super.run();
	// The static ids are read when the thread runs, so they must be set before start.
	ApiResponse resp = activity.ihelperApi.getStoreAdList(0, CouponEventActivity.user_id, CouponEventActivity.store_id, "", "", "");
	if (resp.isSuccess()) {
	    Message msg = new Message();
	    msg.what = RequestCodes.ACTION_SUCCESS;
	    msg.obj = resp;
	    this.activity.handler.sendMessage(msg);
	} else {
	    Message msg = new Message();
	    msg.what = RequestCodes.ACTION_FAILURE;
	    msg.obj = resp.getMessage();
	    this.activity.handler.sendMessage(msg);
	}

    }

}
