/*
 * On confirmation, closes the unbind dialog and then calls LLPayBankList.unbindCard with the card
 * number given when the listener was built.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/** 解绑按钮确定建监听事件 */
class UnbindConfirmListener implements OnClickListener {
    final LLPayBankList activity;

    private final Dialog dialog;
    private final String cardNo;

    UnbindConfirmListener(LLPayBankList activity, Dialog dialog, String cardNo) {
        this.activity = activity;
        this.dialog = dialog;
        this.cardNo = cardNo;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the unbind call starts.
        dialog.dismiss();
        LLPayBankList.unbindCard(activity, cardNo);
    }
}
