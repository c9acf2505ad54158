/*
 * Forwards the menu click to LLPayBankList.showPatternMenu.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 右上角菜单点击事件：设置/找回手势密码 */
class PatternMenuClickListener implements OnClickListener {
    final LLPayBankList activity;

    PatternMenuClickListener(LLPayBankList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPatternMenu();
    }
}
