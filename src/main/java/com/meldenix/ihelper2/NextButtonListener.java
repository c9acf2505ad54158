package com.meldenix.ihelper2;

import android.view.View;

/**
 * 下一页按钮的监听器
 */
class NextButtonListener implements View.OnClickListener
{
	final BusinessActivity activity;
	NextButtonListener(BusinessActivity activity)
	{  this.activity = activity;   }
	@Override
	public void onClick(View v)
	{
		// Every click opens the right menu (direction 1) of classifyMenu.
		activity.classifyMenu.openMenu(1);
	}
}
