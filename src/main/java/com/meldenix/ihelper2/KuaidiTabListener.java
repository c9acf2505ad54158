/*
 * Keeps the pager in step with the tab radio buttons. Each of the three buttons moves the pager to
 * page 0, 1 or 2 and records that index in the activity's currentIndex. Any other id leaves both
 * unchanged.
 */
package com.meldenix.ihelper2;

import android.widget.RadioGroup;

class KuaidiTabListener implements RadioGroup.OnCheckedChangeListener {
	final KuaidiActivity activity;

	KuaidiTabListener(KuaidiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio_button0) {
			activity.viewPager.setCurrentItem(0);
			activity.currentIndex = 0;
		} else if (checkedId == R.id.radio_button1) {
			activity.viewPager.setCurrentItem(1);
			activity.currentIndex = 1;
		} else if (checkedId == R.id.radio_button2) {
			activity.viewPager.setCurrentItem(2);
			activity.currentIndex = 2;
		}
	}
}
