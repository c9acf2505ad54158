/*
 * Maps the three radio buttons to pages 0, 1 and 2 of contentPager and records the chosen index in
 * currentTab. Any other checked id changes neither.
 */
package com.meldenix.ihelper2;

import android.widget.RadioGroup;

class EnterpriseTabListener implements RadioGroup.OnCheckedChangeListener
{
	final ZzServiceYitiQiyeMainActivity activity;
	
	EnterpriseTabListener(ZzServiceYitiQiyeMainActivity zzserviceyitiqiyemainactivity){
		activity = zzserviceyitiqiyemainactivity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == R.id.radio_button0)
		{
			activity.contentPager.setCurrentItem(0);
			activity.currentTab = 0;
		}
		else if (checkedId == R.id.radio_button1)
		{
			activity.contentPager.setCurrentItem(1);
			activity.currentTab = 1;
		}
		else if (checkedId == R.id.radio_button2)
		{
			activity.contentPager.setCurrentItem(2);
			activity.currentTab = 2;
		}
	}
}
