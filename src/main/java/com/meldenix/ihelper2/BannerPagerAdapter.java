/*
 * Feeds the activity's pageViews list to a ViewPager, where each page is one View. Count, creation
 * and removal all index that same list, so it must hold the same views for a position between
 * instantiate and destroy.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter
{

    public int getCount()
    {
        return activity.pageViews.size();
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        // Each page object is the View itself, so a simple identity check is enough.
        return view == obj;
    }

    public void destroyItem(View view, int position, Object obj)
    {
        ViewPager viewPager = (ViewPager)view;
        viewPager.removeView(activity.pageViews.get(position));
    }

    public Object instantiateItem(View view, int position)
    {
        ViewPager viewPager = (ViewPager)view;
        // Inserts the page at child index 0 and returns that View as its key, which
        // isViewFromObject later matches.
        viewPager.addView(activity.pageViews.get(position), 0);
        return activity.pageViews.get(position);
    }

    public BannerPagerAdapter(DonghuBusinessActivity activity, List datas)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
