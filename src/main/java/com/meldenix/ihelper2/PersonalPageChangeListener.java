/*
 * Only onPageSelected acts; the scroll callbacks are left empty.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.ViewPager;

/**
 * Keeps the personal host's radio group and currentTab in step when the user swipes.
 */
class PersonalPageChangeListener implements ViewPager.OnPageChangeListener {

	final ZzServiceYitiGerenMainActivity activity;

	PersonalPageChangeListener(ZzServiceYitiGerenMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Pages past 1 leave the radio group as it is, but currentTab is still updated.
		if (position == 0) {
			activity.tabRadioGroup.check(R.id.radio_button0);
		} else if (position == 1) {
			activity.tabRadioGroup.check(R.id.radio_button1);
		}
		activity.currentTab = position;
	}
}
