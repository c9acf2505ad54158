/*
 * Shows an LLDatePicker with an OK button in a dialog and reports the chosen year and month
 * through OnDateSetListener. The picker and button are built in onCreate, so picker stays null
 * until the dialog is created. DateSetClickListener reaches picker and listener through their
 * package-visible fields.
 */
package com.zenbevio.secure.custom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/** 有效期选择对话框，确定后回调选中的年月 */
public class LLDatePickerDialog extends Dialog {

	public interface OnDateSetListener {
		/**
		 * From this dialog, dayOfMonth is always 1 and monthOfYear is zero-based.
		 */
		void onDateSet(LLDatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	final OnDateSetListener listener;
	LLDatePicker picker;

	public LLDatePickerDialog(Context context, OnDateSetListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择有效期");
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		picker = new LLDatePicker(getContext());
		content.addView(picker);
		Button ok = new Button(getContext());
		ok.setText("确定");
		// The click does not dismiss the dialog; the listener must do so if that is wanted.
		ok.setOnClickListener(new DateSetClickListener(this));
		content.addView(ok);
		setContentView(content);
	}
}
