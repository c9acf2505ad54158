/*
 * Pages a ViewPager through the views in the activity's pages list. Each page view serves as its
 * own key: instantiateItem adds the view and returns it, so isViewFromObject can match by
 * identity. destroyItem removes the view at that position.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

 class KuaidiPagerAdapter extends PagerAdapter {
	final KuaidiActivity activity;

	public KuaidiPagerAdapter(KuaidiActivity activity, List<View> list2) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pages.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pages.get(position), 0);
		return activity.pages.get(position);
	}

}
