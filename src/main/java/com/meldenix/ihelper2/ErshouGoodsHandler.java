/*
 * Shows the add-goods result on the handler's thread: for both ADD_FAILURE and ADD_SUCCESS it
 * toasts the server message and dismisses the progress dialog. Any other message code is ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class ErshouGoodsHandler extends Handler {

	
	final ErshouGoodsActivity activity;
	
	ErshouGoodsHandler(ErshouGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==RequestCodes.ADD_FAILURE){
			activity.dismissDialog();
			// msg.obj must be a String, as ErshouGoodsAddThread sends it for both codes.
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();	
			activity.dismissDialog();	
		}else if(msg.what==RequestCodes.ADD_SUCCESS){
			String msg1 = (String)msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();	
			activity.dismissDialog();	
		}
	}
}
