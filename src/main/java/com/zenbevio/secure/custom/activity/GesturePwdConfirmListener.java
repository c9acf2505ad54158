/*
 * Closes the gesture-password dialog. Only when its checkbox is ticked does it first store
 * gesture_pwd as true in the bank list's preferences.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

/** 手势密码对话框确认按钮监听事件 */
class GesturePwdConfirmListener implements OnClickListener {

    final LLPayBankList activity;

    private final CheckBox checkBox;
    private final Dialog dialog;

    GesturePwdConfirmListener(LLPayBankList activity, CheckBox checkBox, Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An unticked box writes nothing, so a true value stored earlier stays; commit() writes
        // synchronously before the dialog closes.
        if (checkBox.isChecked())
            LLPayBankList.getPrefs(activity).edit().putBoolean("gesture_pwd", true).commit();
        dialog.dismiss();
    }
}
