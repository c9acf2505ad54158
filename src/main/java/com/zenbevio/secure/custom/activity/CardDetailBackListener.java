/*
 * Title-bar back click on LLBindCardDetail, which closes the page through closeWithAnim.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 后退点击事件 */
class CardDetailBackListener implements OnClickListener {
    final LLBindCardDetail activity;

    CardDetailBackListener(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithAnim();
    }
}
