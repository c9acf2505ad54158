/*
 * Formats the card number on LLBindCardDetail as it is typed, adding spaces while keeping the
 * cursor in place. It then refreshes the card state, and when the digits form a valid number and
 * autoAdvance is on, it moves focus on and reports completion.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.custom.util.CardNumberValidator;
import com.zenbevio.secure.custom.util.CursorText;
import com.zenbevio.secure.custom.util.SpaceFormatter;

/** 卡号输入监听事件 */
class BankCardNumberWatcher implements TextWatcher {
    final LLBindCardDetail activity;

    BankCardNumberWatcher(LLBindCardDetail activity) {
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
        String cardNumber = activity.cardNumberInput.getText().toString().trim();
        final int len = cardNumber.length();
        // A first character other than "1" is wiped at once: typing "6" into an empty field leaves
        // it empty with the cursor at 0.
        if (len == 1 && !cardNumber.equals("1")) {
            activity.cardNumberInput.setText("");
            activity.cardNumberInput.setSelection(0);
            return;
        }
        // The watcher is detached while the formatted text is written back, because setText would
        // otherwise call afterTextChanged again and format recursively.
        activity.cardNumberInput.removeTextChangedListener(this);
        CursorText cursorText = new CursorText(s.toString(),
                activity.cardNumberInput.getSelectionStart());
        SpaceFormatter.formatCardNumber(cursorText);
        activity.cardNumberInput.setText(cursorText.text);
        activity.cardNumberInput.setSelection(cursorText.selection);
        activity.cardNumberInput.addTextChangedListener(this);
        // 如果已经输入完成,自动下一步
        activity.refreshCardState();
        // Spaces are stripped before validation, so "1234 5678" is checked as "12345678".
        if (CardNumberValidator.isValid(activity.cardNumberInput.getText().toString().trim()
                .replace(" ", ""))
                && activity.autoAdvance) {
            activity.nextInput.requestFocus();
            activity.onCardNumberComplete();
        }
    }
}
