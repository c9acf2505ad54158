/*
 * Handles the search key on DonghuBusinessActivity's search box. It hides the keyboard, copies the
 * box text into activity.keyword, and in the 周边商家 category calls loadBusinesses and shows a
 * progress dialog.
 */
package com.meldenix.ihelper2;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class DonghuBusinessSearchEditorListener implements TextView.OnEditorActionListener
{

    public boolean onEditorAction(TextView view, int action, KeyEvent event)
    {
        boolean flag = false;
        // 3 is the IME "search" action
        if(action == 3)
        {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
            // Flag 2 is HIDE_NOT_ALWAYS. This needs a focused view to take the window token from.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            // keyword is stored even outside 周边商家, where no search follows.
            activity.keyword = activity.searchEt.getText().toString();
            
                // A search runs only in the 周边商家 category. An empty keyword is passed on as "".
                if(!activity.keyword.equals("")&&activity.categoryName.equals("周边商家"))
                {
                	activity.loadBusinesses(activity.keyword);
                    activity.showProgressDialog(activity, "正在搜索商家");
                }else if(activity.keyword.equals("")&&activity.categoryName.equals("周边商家"))
                {
                	// This branch makes the same calls as the one above, with keyword equal to ""
                	// here, so both branches behave alike.
                	activity.loadBusinesses("");
                    activity.showProgressDialog(activity, "正在搜索商家");
                
            }
            // This always returns false, so the event is never reported as consumed.
            flag = false;
        }
        
        // Other IME actions, such as done or next, skip the block and also return false.
        return flag;
    }

    DonghuBusinessSearchEditorListener(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
