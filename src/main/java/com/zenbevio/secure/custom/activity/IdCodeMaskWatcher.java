/*
 * Tidies the four-character ID code as it is typed. A lowercase x is dropped unless it comes in as
 * the fourth character, where it becomes uppercase, and a full code hides the custom keypad.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 掩码输入监听 */
class IdCodeMaskWatcher implements TextWatcher {
    final LLAuthCardID activity;

    IdCodeMaskWatcher(LLAuthCardID activity) {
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
        String id_code = activity.idCodeInput.getText().toString();
        // id_code holds the text before any change, so "12x" becomes "12" with the cursor at 2.
        // The setText call runs this method again with text that no longer contains an x.
        if (id_code.contains("x") && id_code.length() < 4) {
            activity.idCodeInput.setText(id_code.replace("x", ""));
            activity.idCodeInput.setSelection(id_code.length() - 1);
        }
        // At four characters, "123x" becomes "123X" with the cursor at the end.
        if (id_code.contains("x") && id_code.length() == 4) {
            activity.idCodeInput.setText(id_code.replace("x", "X"));
            activity.idCodeInput.setSelection(id_code.length());
        }
        // This reads the field again, so it sees the text after the replacements above.
        if (activity.idCodeInput.getText().toString().length() == 4) {
            activity.idCodeInput.hideCustomSoftInput();
        }
    }
}
