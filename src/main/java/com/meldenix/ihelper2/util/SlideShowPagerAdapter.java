/*
 * Makes a short list of image views look like an endless carousel by mapping huge page positions
 * onto the list modulo its size. Because the same view serves many positions, it is detached from
 * any old parent before being added. It is removed only while this pager still holds it.
 */
package com.meldenix.ihelper2.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图片适配器：页数很大，第 position 页显示第 position % 图片数 张图片，以便无限循环滑动
 */
class SlideShowPagerAdapter extends PagerAdapter {
	final SlideShowView slideShow;

	SlideShowPagerAdapter(SlideShowView slideShowView) {
		slideShow = slideShowView;
	}

	@Override
	public int getCount() {
		// An empty or missing list gives zero pages, so instantiateItem never takes a modulo by
		// zero.
		return slideShow.imageViews == null || slideShow.imageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// With 3 images, page 7 shows image 7 % 3 = 1.
		View image = slideShow.imageViews.get(position % slideShow.imageViews.size());
		// 图片少于三张时同一张可能仍挂在相邻页上，先取下
		if (image.getParent() != null) {
			((ViewGroup) image.getParent()).removeView(image);
		}
		((ViewPager) container).addView(image);
		return image;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		View image = (View) object;
		// A view that is no longer attached to this pager is left alone instead of being removed a
		// second time.
		if (image.getParent() == container) {
			((ViewPager) container).removeView(image);
		}
	}
}
