/*
 * Records which page of a home-screen pager the user has settled on by copying positions 0 to 2
 * into MainActivity.selectedPage. Any other position leaves it unchanged, and scroll callbacks are
 * ignored.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.ViewPager;

public class MainActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainActivity activity;

	public MainActivity$MyOnPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
        switch (position) {
        case 0:
        	activity.selectedPage = 0;
        	break;
        case 1:
        	activity.selectedPage = 1;
        	break;
        case 2:
        	activity.selectedPage = 2;
        	break;
        default:
        	break;
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
