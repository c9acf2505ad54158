/*
 * Tidies the ID number on LLBindCardDetail while it is typed, moves focus to the card number field
 * once 18 characters are present, and refreshes the card state after every edit.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 证件号码输入监听事件 */
class IdNumberWatcher implements TextWatcher {
    final LLBindCardDetail activity;

    IdNumberWatcher(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String idNumber = activity.idNumberInput.getText().toString();
        // Before the last position a lowercase x is removed: "1101x" becomes "1101" with the
        // cursor at 4.
        if (idNumber.contains("x") && idNumber.length() < 18) {
            activity.idNumberInput.setText(idNumber.replace("x", ""));
            activity.idNumberInput.setSelection(idNumber.length() - 1);
        }
        // At 18 characters an uppercase X is turned into a lowercase x, the opposite of the
        // ID-code field's rule.
        if (idNumber.contains("X") && idNumber.length() == 18) {
            activity.idNumberInput.setText(idNumber.replace("X", "x"));
            activity.idNumberInput.setSelection(idNumber.length());
        }
        // This length is that of the text read at the start of the call, before any replacement.
        if (idNumber.length() == 18) {//身份证位数是18
            activity.cardNumberInput.requestFocus();
        }
        activity.refreshCardState();
    }
}
