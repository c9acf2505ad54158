/*
 * Handles the set button of the gesture-password dialog. It stores gesture_pwd as true if the
 * checkbox is ticked, starts LLAuthCardID in SET_PATTERN mode for the last card in the bank list,
 * and closes the dialog.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

/** 手势密码对话框设置按钮点击事件 */
class SetPatternClickListener implements OnClickListener {
    final LLPayBankList activity;
    private final CheckBox checkBox;
    private final Context context;
    private final Dialog dialog;

    SetPatternClickListener(LLPayBankList activity, CheckBox checkBox, Context context,
            Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The preference is written before the new screen starts; an unticked box leaves the
        // stored value untouched.
        if (checkBox.isChecked())
            LLPayBankList.getPrefs(activity).edit().putBoolean("gesture_pwd", true).commit();
        // The Intent is built from the supplied context, but it is started through the activity.
        Intent intentFindPattern = new Intent(context, LLAuthCardID.class);
        intentFindPattern.putExtra("turn_prepage", "SET_PATTERN");
        // getCount() - 1 needs at least one card in the adapter.
        intentFindPattern.putExtra("PAY_CARD_REQ", activity.cardAdapter.getItemAt(
                activity.cardAdapter.getCount() - 1));
        activity.startActivity(intentFindPattern);
        dialog.dismiss();
    }
}
