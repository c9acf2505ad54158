/*
 * Shows the credit-card expiry chosen in the date picker in two forms, a readable month-and-year
 * text and a compact year-plus-month value, then closes the picker and refreshes the submit state.
 */
package com.zenbevio.secure.custom.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.custom.widget.LLDatePicker;
import com.zenbevio.secure.custom.widget.LLDatePickerDialog;

/** 信用卡有效日期选定监听事件 */
class ValidDateSetListener implements LLDatePickerDialog.OnDateSetListener {
    final LLBindCardDetail activity;

    ValidDateSetListener(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(LLDatePicker view, int year, int monthOfYear, int dayOfMonth) {
        final EditText dateText = (EditText) activity.findViewById(activity.getResId("ll_valid_date"));
        // monthOfYear is zero-based, so index 0 shows as 1月 and index 11 as 12月; the day is not
        // used.
        dateText.setText(new StringBuilder().append(monthOfYear + 1).append("月  / ").append(year)
                .append("年").toString());

        final TextView valid = (TextView) activity.findViewById(activity.getResId("ll_vali_date"));
        // The compact value is the year followed by formatMonth's rendering of the same one-based
        // month.
        valid.setText(new StringBuilder().append(year)
                .append(LLBindCardDetail.formatMonth(activity, monthOfYear + 1)).toString());

        activity.datePickerDialog.dismiss();
        // refreshSubmitState runs only after both fields have been written.
        activity.refreshSubmitState();
    }
}
