package com.meldenix.ihelper2.util;

import android.support.v4.view.ViewPager;

// 滑动页卡切换监听
class SlideShowPageListener implements ViewPager.OnPageChangeListener{
	final SlideShowView slideShow;
	
	SlideShowPageListener(SlideShowView slideShowView){
		slideShow = slideShowView;
	}

    // 滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int state) {
        // 0:什么都没做 1:开始滑动 2:翻页了
        if(state==0) {// 当前页面滑动处于停止状态
            // State 2, settling, leaves isDragging unchanged.
            slideShow.isDragging = false;
        }
        if(state==1) {// 当前页面正在滑动
            slideShow.isDragging = true;
        }
    }

    // 翻页时调用。滑动时不断调用
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {// 新的页面被选中时调用
        slideShow.currentItem = position; // 改变滑动图片的ID为当前选中的ID
        // The page index can exceed the image count, so it wraps to a dot index. imageViews must not
        // be empty.
        slideShow.setPointSelected(position % slideShow.imageViews.size()); // 改变小点的背景
    }
	
}
