/*
 * Turns the soft keyboard's search key in SearchActivity's input field into a shop search. It
 * hides the keyboard and copies the field's text into activity.keyword. For a non-empty keyword it
 * then calls searchShops and shows a progress dialog, so the keyword is always set before
 * searchShops runs.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchInputActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchInputActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. Returning false leaves the event
        // unconsumed, so the framework's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs a view in the activity to have focus, because its window token tells the input
            // manager which keyboard to hide.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.keyword = activity.searchInput.getText().toString();
            // An empty keyword still hides the keyboard but starts no search and shows no progress
            // dialog.
            if (!(activity.keyword.equals(""))) {
                activity.searchShops();
                activity.showProgressDialog(activity, "正在搜索商家");
            }
        }
        return false;
    }
}
