package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 *nfc卡查询工作线程
 */
class NfcCardThread extends Thread
{
	final AccountActivity activity;
	NfcCardThread(AccountActivity activity)
	{  this.activity = activity;   }
	
	/**
	 * Runs the card query off the UI thread and reports through activity.handler2. On failure obj
	 * holds the response message; on success it holds the whole ApiResponse.
	 */
	@Override
	public void run() {
		super.run();
		
		//查询nfc卡
		ApiResponse response = activity.nfcKaApi.queryAccount(activity,activity.card_no,
				activity.card_mobile);
		if (!response.isSuccess())// 查询失败
		{
			Message message = new Message();
			message.what = RequestCodes.SUCCESS;
			message.obj = response.getMessage();
			activity.handler2.sendMessage(message);
		} else// 查询成功
		{
			Message message = new Message();
			message.what = RequestCodes.FAILURE;
			message.obj = response;
			activity.handler2.sendMessage(message);
		}
	}
}
