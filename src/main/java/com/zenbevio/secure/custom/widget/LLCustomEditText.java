/*
 * Extends EditText with one helper that hides the soft keyboard for the window the field belongs
 * to.
 */
package com.zenbevio.secure.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** 输入完成后可收起键盘的输入框 */
public class LLCustomEditText extends EditText {

	public LLCustomEditText(Context context) {
		super(context);
	}

	public LLCustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideCustomSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// This view's window token identifies the window, so the view must be attached when
			// this is called.
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
}
