/*
 * Checks the four-character ID code typed on LLAuthCardID. Once the code passes, it either hands
 * off to the activity's submitIdCode or disables the submit button, hides the custom keypad and
 * starts the code check.
 */
package com.zenbevio.secure.custom.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.widget.LLToast;

/** 提交按钮点击事件 */
class AuthCardIdSubmitListener implements OnClickListener {
    final LLAuthCardID activity;

    AuthCardIdSubmitListener(LLAuthCardID activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String idCode = activity.idCodeInput.getText().toString();
        // The pattern takes exactly three digits followed by a digit or x/X. "123X" and "1234"
        // pass, while "12X" or "12345" only show the toast and stop here.
        if (CryptoUtil.isEmpty(idCode) || !idCode.matches("^\\d{3}[0-9xX]$")) {
            LLToast.makeText(activity, activity.getResources().getString(activity.getStringId("ll_valid_idcard_code")),Toast.LENGTH_LONG, Gravity.CENTER).show();
            return;
        }
        // When isNetworkAvailable returns false the code goes to submitIdCode; only the true
        // branch sends the code to checkIdCode.
        if (!CryptoUtil.isNetworkAvailable(activity)) {
            activity.submitIdCode(activity);
        } else {
            // A disabled button gets no further clicks, so repeated taps cannot start a second
            // check from this handler.
            activity.submitButton.setEnabled(false);
            activity.idCodeInput.hideCustomSoftInput();
            LLAuthCardID.checkIdCode(activity, idCode);
        }
    }
}
