/*
 * Watches the SMS store and, on each change, reads the body of the newest inbox message. When it
 * holds a six-digit code, the code goes to the listener. Query errors, including a missing
 * permission, are swallowed, and the cursor is always closed.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到新短信时读出最新一条里的 6 位验证码交给页面；没有读短信权限时什么也不做。
 */
class SmsCodeObserver extends ContentObserver {

	interface Listener {
		void onSmsCode(String code);
	}

	static final Uri SMS_URI = Uri.parse("content://sms/");
	/**
	 * Matches exactly six digits not touching other digits: "码123456。" gives 123456, while
	 * "1234567" gives nothing.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");

	private final Activity activity;
	private final Listener listener;

	SmsCodeObserver(Activity activity, Handler handler, Listener listener) {
		super(handler);
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = null;
		try {
			// Only the body column is read, and only the first row, the newest by date.
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				Matcher m = CODE.matcher(cursor.getString(0));
				// The first six-digit run wins when a message holds more than one.
				if (m.find()) {
					listener.onSmsCode(m.group(1));
				}
			}
		} catch (Exception e) {
		} finally {
			// Closed in finally so an exception in matching or the listener doesn't leak the
			// cursor.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
