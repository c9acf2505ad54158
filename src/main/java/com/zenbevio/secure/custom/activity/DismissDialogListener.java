/*
 * Dismisses whatever dialog LLBindCardInit holds in its dialog field at the moment of the click,
 * not a dialog captured when the listener was created.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭dialog.
 * 
 */
class DismissDialogListener implements OnClickListener {
    final LLBindCardInit activity;

    DismissDialogListener(LLBindCardInit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
