/*
 * Supplies BusinessMainActivity's pageViews to a ViewPager. The page count and each page's view
 * are read from that list every time the pager asks, so changes to the list show up on the next
 * call.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class TabPagerAdapter extends PagerAdapter {
    final BusinessMainActivity activity;

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        // Each page's key is the view itself, so identity comparison is enough.
        return arg0 == arg1;
    }

    /**
     * Removes the view at the same list position that was added, so pageViews must not be
     * reordered while a page is shown.
     */
    @Override
    public void destroyItem(final View arg0, final int arg1, final Object arg2) {
        ((ViewPager) arg0).removeView(activity.pageViews.get(arg1));
    }

    @Override
    public Object instantiateItem(final View arg0, final int arg1) {
        ((ViewPager) arg0).addView(activity.pageViews.get(arg1), 0);
        // The view is inserted at child index 0 and also returned as the page key.
        return activity.pageViews.get(arg1);
    }

    public TabPagerAdapter(final BusinessMainActivity businessmainactivity, final List list) {
        super();
        this.activity = businessmainactivity;
    }
}
