/*
 * Posts a new second-hand listing off the UI thread: the activity's title, detail, prices, type,
 * degree, image and thumbnail payloads go to the "market_goods_add" action. The server's message
 * is then sent to the activity's handler as ADD_SUCCESS or ADD_FAILURE, so the UI thread can show
 * it.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class ErshouGoodsAddThread extends Thread {

	
	final ErshouGoodsActivity activity;
	
	ErshouGoodsAddThread(ErshouGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.postAction("market_goods_add", activity.user_id, activity.com_id, activity.title,activity.detail,activity.transferPrice,activity.originalPrice,activity.typeName,activity.degreeName,activity.imagesPayload,activity.thumbsPayload);
		if(response.isSuccess()){
			Message msg = new Message();
			msg.what = RequestCodes.ADD_SUCCESS;
			// Both outcomes carry only the message string, which ErshouGoodsHandler casts back to
			// String.
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestCodes.ADD_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}
}
