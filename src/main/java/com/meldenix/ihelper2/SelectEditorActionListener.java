/*
 * Runs a community search when the keyboard's search action fires. It hides the soft keyboard and
 * stores the input text as activity.keyword. If that text is not empty, it calls loadCommunities
 * with an empty string and shows a progress dialog.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SelectEditorActionListener implements TextView.OnEditorActionListener {
    final SelectActivity activity;

    SelectEditorActionListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs a focused view; getCurrentFocus must not return null here.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.keyword = activity.searchInput.getText().toString();
            // An empty input is still stored as the keyword, but it starts no search.
            if (!(activity.keyword.equals(""))) {
                activity.loadCommunities("");
                activity.showProgressDialog(activity, "正在搜索社区");
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still
        // applies.
        return false;
    }
}
