package com.meldenix.ihelper2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldenix.ihelper2.jpushdemo.StringUtils;

/**
 * Receives push-message broadcasts for a WelcomeActivity, reading the message and extras strings
 * and composing a display text from them.
 */
public class WelcomeActivity$MessageReceiver extends BroadcastReceiver {

	final WelcomeActivity activity;

	public WelcomeActivity$MessageReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant side means a null action simply fails to match.
		if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			// The extras line is added only when StringUtils.isEmpty reports the string as
			// non-empty.
			if (!StringUtils.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
		}
	}
}
