/*
 * Keeps the enterprise screen's tab radio buttons and its currentTab field in step with the page
 * the ViewPager settles on. It writes straight into the public fields of the activity passed to
 * its constructor.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.ViewPager;

public class ZzServiceYitiQiyeMainActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ZzServiceYitiQiyeMainActivity outerActivity;
	
	public ZzServiceYitiQiyeMainActivity$MyOnPageChangeListener(ZzServiceYitiQiyeMainActivity activity){
		outerActivity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 maps to radio_button0, up to position 2 and radio_button2. Any other position
		// changes nothing. check notifies the group's change listener when the selection differs.
		switch (position) {
		case 0:
			outerActivity.tabRadioGroup.check(R.id.radio_button0);
			outerActivity.currentTab = 0;
			break;
		case 1:
			outerActivity.tabRadioGroup.check(R.id.radio_button1);
			outerActivity.currentTab = 1;
			break;
		case 2:
			outerActivity.tabRadioGroup.check(R.id.radio_button2);
			outerActivity.currentTab = 2;
			break;
		default:
			break;
		}
	}
}
