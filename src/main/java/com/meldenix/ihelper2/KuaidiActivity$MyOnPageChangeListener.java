/*
 * Keeps KuaidiActivity's tab radio buttons in step with swipes: when the pager settles on a page,
 * the matching radio button is checked and the activity's currentIndex is set. Scroll callbacks
 * are ignored.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.ViewPager;

public class KuaidiActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	final KuaidiActivity activity;
	
	public KuaidiActivity$MyOnPageChangeListener(KuaidiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// Only pages 0 to 2 exist; any other index leaves both the radio group and currentIndex
		// unchanged.
		switch (index) {
		case 0:
			activity.radioGroup.check(R.id.radio_button0);
			activity.currentIndex = 0;
			break;
		case 1:
			activity.radioGroup.check(R.id.radio_button1);
			activity.currentIndex = 1;
			break;
		case 2:
			activity.radioGroup.check(R.id.radio_button2);
			activity.currentIndex = 2;
			break;
		}
	}

}
