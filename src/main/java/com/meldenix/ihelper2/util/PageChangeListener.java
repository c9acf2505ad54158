/*
 * Relays page selection to ImageShowView by writing the new index into its shared position field
 * before updating the dots. The scroll and state callbacks do nothing.
 */
package com.meldenix.ihelper2.util;

import android.support.v4.view.ViewPager;

/**
 * Keeps view.position and the indicator dots on the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageShowView view;

	PageChangeListener(ImageShowView view) {
		this.view = view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		view.position = position;
		view.setPointSelected(position);
	}
}
