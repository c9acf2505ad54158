/*
 * Maps the three radio buttons to pages 0, 1 and 2 of the activity's pager and records the chosen
 * index in currentTab. Any other checked id changes neither.
 */
package com.meldenix.ihelper2;

import android.widget.RadioGroup;

class PersonalTabListener implements RadioGroup.OnCheckedChangeListener
{
	final ZzServiceYitiGerenMainActivity activity;
	
	PersonalTabListener(ZzServiceYitiGerenMainActivity zzserviceyitigerenmainactivity){
		activity = zzserviceyitigerenmainactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		
		if (checkedId == R.id.radio_button0)
		{
			activity.pager.setCurrentItem(0);
			activity.currentTab = 0;
		}
		else if (checkedId == R.id.radio_button1)
		{
			activity.pager.setCurrentItem(1);
			activity.currentTab = 1;
		}
		else if (checkedId == R.id.radio_button2)
		{
			activity.pager.setCurrentItem(2);
			activity.currentTab = 2;
		}
		
	}
}
