/*
 * Creates a non-cancelable loading dialog whose style, layout and message view are found by
 * resource name at run time.
 */
package com.zenbevio.secure.custom.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 加载中对话框，布局 ll_loading_progress（文字 ll_loading_msg），按名称查找。
 */
public class LLLoadingProgressDialog extends Dialog {

	private LLLoadingProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LLLoadingProgressDialog createDialog(Context context) {
		LLLoadingProgressDialog dialog = new LLLoadingProgressDialog(context,
				resId(context, "ll_accredit_popupwindow_Dialog", "style"));
		dialog.setContentView(resId(context, "ll_loading_progress", "layout"));
		// The back key cannot dismiss the dialog; code must call dismiss.
		dialog.setCancelable(false);
		return dialog;
	}

	public void setMessage(String message) {
		TextView text = (TextView) findViewById(resId(getContext(), "ll_loading_msg", "id"));
		// The text view exists only after createDialog has set the content view; if the view is
		// missing, the message is ignored.
		if (text != null) {
			text.setText(message);
		}
	}

	private static int resId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
