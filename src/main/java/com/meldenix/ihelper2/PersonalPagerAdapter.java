/*
 * Serves ViewPager pages straight from the activity's pages list. A view is added when its
 * position is instantiated and removed when it is destroyed, and the view itself serves as the
 * page key.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class PersonalPagerAdapter extends PagerAdapter
{
	final ZzServiceYitiGerenMainActivity activity;
	
	/**
	 * The pageViews argument is ignored; count and pages always come from activity.pages.
	 */
	public PersonalPagerAdapter(ZzServiceYitiGerenMainActivity zzserviceyitigerenmainactivity, List pageViews)
	{
		activity = zzserviceyitigerenmainactivity;
		
	}

	@Override
	public int getCount()
	{
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(activity.pages.get(position));
	}
	
	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager)container).addView(activity.pages.get(position), 0);
		
		// Returning the view itself is what lets isViewFromObject's identity check match.
		return activity.pages.get(position);
	}
	
}
