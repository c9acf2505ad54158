/*
 * Feeds a ViewPager from ImageShowView's prebuilt image views. A view is added when its page is
 * created and removed when it is destroyed, and the page count follows the list size on every
 * call.
 */
package com.meldenix.ihelper2.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager over view.imageViews, one page per image; each image view is its own key object.
 */
class ImageShowPagerAdapter extends PagerAdapter {

	final ImageShowView view;

	ImageShowPagerAdapter(ImageShowView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View page, Object obj) {
		return page == obj;
	}

	@Override
	public void destroyItem(View container, int position, Object obj) {
		((ViewPager) container).removeView((View) obj);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The list view itself is returned as the page key, which is why isViewFromObject compares
		// by identity.
		View page = view.imageViews.get(position);
		((ViewPager) container).addView(page, 0);
		return page;
	}
}
