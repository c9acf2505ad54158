/*
 * Feeds a ViewPager from activity.pageViews, which must hold one View per page. Each page's key
 * object is the View itself: instantiateItem adds it to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes the same View by position.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ShdjPagerAdapter extends PagerAdapter {
    final DonghuShdjActivity activity;

    public ShdjPagerAdapter(DonghuShdjActivity donghuShdjActivity,
                            List list) {
        super();
        activity = donghuShdjActivity;
    }

    /**
     * The page count follows pageViews, so changes to that list have to be followed by
     * notifyDataSetChanged.
     */
    public int getCount() {
        return activity.pageViews.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void destroyItem(View container, int position,
                            Object object) {
        ((ViewPager) container).removeView(
                activity.pageViews.get(position));
    }

    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(
                activity.pageViews.get(position), 0);
        return activity.pageViews.get(position);
    }
}
