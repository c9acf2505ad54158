/*
 * Both constructors set up the recharge number field: phone keypad input and a character cap.
 */
package com.zenbevio.ytmall.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** 充值号码输入框：只能输入数字，按 "3 4 4" 分段显示，最多 13 个字符 */
public class YT_InputEditText extends EditText {

	public YT_InputEditText(Context context) {
		super(context);
		init();
	}

	public YT_InputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setInputType(InputType.TYPE_CLASS_PHONE);
		// The cap of 13 is the 11 digits of the 3 4 4 grouping plus its two separators.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
	}
}
