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
	 * Runs the card query off the UI thread and reports through activity.handler. On success obj
	 * holds the response message; on failure it holds the whole ApiResponse.
	 */
	@Override
	public void run() {
		super.run();
		
		//查询nfc卡
		ApiResponse response = activity.nfcKaApi.queryCard(activity,activity.card_no,
				activity.card_mobile);
		if (response.isSuccess())// 查询成功
		{
			Message message = new Message();
			message.what = RequestCodes.codeA;
			message.obj = response.getMessage();
			activity.handler.sendMessage(message);
		} else// 查询失败
		{
			Message message = new Message();
			message.what = RequestCodes.codeB;
			message.obj = response;
			activity.handler.sendMessage(message);// 错误消息
		}
	}
}
