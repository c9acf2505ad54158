/*
 * Feeds the intro ViewPager from the activity's prebuilt pages list. Each position's view is added
 * to the pager when it is instantiated and removed when it is destroyed. The view itself serves as
 * the key object, which is why isViewFromObject compares by identity.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class IntroducePagerAdapter extends PagerAdapter {
	final ViewPagerIntroduce activity;

	IntroducePagerAdapter(ViewPagerIntroduce activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View page = activity.pages.get(position);
		((ViewPager) container).addView(page);
		return activity.pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView(activity.pages.get(position));
	}
}
