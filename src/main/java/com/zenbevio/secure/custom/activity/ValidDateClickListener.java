package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 有效期点击事件：弹出日期选择框 */
class ValidDateClickListener implements OnClickListener {
    final LLBindCardDetail activity;

    ValidDateClickListener(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePickerDialog.show();
    }
}
