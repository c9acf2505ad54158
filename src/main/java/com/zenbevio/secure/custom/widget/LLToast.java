/*
 * Builds a Toast placed by the given gravity.
 */
package com.zenbevio.secure.custom.widget;

import android.content.Context;
import android.widget.Toast;

/** 指定位置显示的 Toast */
public class LLToast {

	public static Toast makeText(Context context, String text, int duration, int gravity) {
		Toast toast = Toast.makeText(context, text, duration);
		// Both offsets are 0, so the toast sits right at the gravity position.
		toast.setGravity(gravity, 0, 0);
		return toast;
	}
}
