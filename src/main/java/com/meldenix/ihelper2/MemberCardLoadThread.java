/*
 * Runs the addStoreMember request off the main thread with the activity's static store_id and
 * user_id and its isMember flag, then posts the outcome to the activity's handler. SUCCESS carries
 * the whole ApiResponse and FAILURE only its message string, matching the casts in
 * MemberCardHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class MemberCardLoadThread extends Thread {
	
	final MemberCardActivity activity;
	
	MemberCardLoadThread(MemberCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		
		ApiResponse response = activity.ihelperApi.addStoreMember(MemberCardActivity.store_id, MemberCardActivity.user_id,activity.isMember);

		if (response.isSuccess()) {
			Message message = new Message();
			message.what = RequestCodes.SUCCESS;
			message.obj = response;
			activity.handler.sendMessage(message);
		} 
		else {
			Message message = new Message();
			message.what = RequestCodes.FAILURE;
			message.obj = response.getMessage();
			activity.handler.sendMessage(message);
		}
	}

}
