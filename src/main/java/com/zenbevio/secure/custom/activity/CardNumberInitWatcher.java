/*
 * Keeps the card number on LLBindCardInit space-formatted while it is typed, and enables the
 * submit button according to the digit count. At the longest length it also submits automatically.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.custom.util.CursorText;
import com.zenbevio.secure.custom.util.SpaceFormatter;

/** 卡号输入监听事件 */
class CardNumberInitWatcher implements TextWatcher {
    final LLBindCardInit activity;

    CardNumberInitWatcher(LLBindCardInit activity) {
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
        // Detaching the watcher around setText stops the formatted text from calling this method
        // again.
        activity.cardNumberInput.removeTextChangedListener(this);
        CursorText cursorText = new CursorText(s.toString(),
                activity.cardNumberInput.getSelectionStart());
        SpaceFormatter.formatBankCard(cursorText);
        activity.cardNumberInput.setText(cursorText.text);
        activity.cardNumberInput.setSelection(cursorText.selection);
        activity.cardNumberInput.addTextChangedListener(this);

        // Only digits are counted. "6222 0212 3456 789" has 15 digits, which enables submit; 16 to
        // 18 digits also only enable it; exactly 19 digits also calls autoSubmit.
        String cardNumber = cursorText.text.replaceAll(" ", "");
        if (cardNumber.length() >= 15) {
            // The activity itself handles the click, and the listener is set again on every edit
            // that reaches 15 digits.
            activity.submitButton.setOnClickListener(activity);// 提交监听
            activity.submitButton.setEnabled(true);// 提交按钮可点击
            if (cardNumber.length() == 19) {
                activity.autoSubmit();// 当输入位数是19位时，自动提交
            }
        } else {
            // Falling below 15 digits, for example by deleting, disables submit again.
            activity.submitButton.setEnabled(false);
        }
    }
}
