/*
 * Dismisses the dialog passed in at construction when its button is clicked; the LLPayBankList
 * reference is stored alongside it.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/** 隐藏弹出框 */
class DialogDismissListener implements OnClickListener {

    final LLPayBankList activity;

    private final Dialog dialog;

    DialogDismissListener(LLPayBankList activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is fixed when the listener is built, unlike handlers that read
        // activity.dialog at click time.
        dialog.dismiss();
    }
}
