/*
 * Shows the progress dialog with a fixed text when it receives message code 273 and ignores every
 * other code.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

class WifiProgressHandler extends Handler{
	final DongshengWifiActivity activity;
	WifiProgressHandler(DongshengWifiActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 273: 
			activity.showProgressDialog(activity, "\u6b63\u5728\u83b7\u53d6wifi\u5217\u8868");
			break;
		default:
			break;
		}
	}
}
