/*
 * Gives DonghuBusinessActivity an ActionCallback whose confirm and cancel do nothing; it only
 * keeps a reference to the activity.
 */
package com.meldenix.ihelper2;

import com.common.ui.ActionCallback;

class BusinessCallbackListener implements ActionCallback
{
    BusinessCallbackListener(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    // Neither callback needs any handling here.
    public void onCancel()
    {
    }

    public void onConfirm()
    {
    }

    final DonghuBusinessActivity activity;
}
