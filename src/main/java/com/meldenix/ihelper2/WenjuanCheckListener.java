/*
 * Keeps activity.checkedOptions in step with a multi-choice box by adding its position as a
 * decimal string when checked and removing it when unchecked.
 */
package com.meldenix.ihelper2;

import android.widget.CompoundButton;

/**
 * 问卷调查页面多选操作CompoundButtonOnCheckedChangeListener
 */
class WenjuanCheckListener implements CompoundButton.OnCheckedChangeListener
{
	
	final WenjuanActivity activity;
	private final int position;
	
	WenjuanCheckListener (WenjuanActivity wenjuanActivity,int pos){
		activity = wenjuanActivity;
		position = pos;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Position 3 becomes "3", and removal uses that same string form.
		String val = position+"";

		if(isChecked){
			activity.checkedOptions.add(val);
		}else{
			activity.checkedOptions.remove(val);
		}
	}
}
