/*
 * Text watcher shared by the name and CVV2 fields of LLBindCardDetail; after each edit it
 * recomputes whether the submit button may be enabled.
 */
package com.zenbevio.secure.custom.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 姓名与 CVV2 输入监听：刷新提交按钮 */
class CardDetailInputWatcher implements TextWatcher {
    final LLBindCardDetail activity;

    CardDetailInputWatcher(LLBindCardDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Only the after-edit hook is used, when the new text is already in place.
     */
    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshSubmitState();
    }
}
