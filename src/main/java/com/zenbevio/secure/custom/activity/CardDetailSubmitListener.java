/*
 * Submit click on LLBindCardDetail; submit sends the signing request and disables the button.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 提交按钮点击事件 */
class CardDetailSubmitListener implements OnClickListener {
    final LLBindCardDetail activity;

    CardDetailSubmitListener(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
