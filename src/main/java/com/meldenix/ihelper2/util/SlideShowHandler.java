/*
 * Applies the slideshow's current item to its ViewPager when a message arrives. This runs on the
 * thread whose looper the handler was created on.
 */
package com.meldenix.ihelper2.util;

import android.os.Handler;
import android.os.Message;

// 更新图片任务处理Handler
class SlideShowHandler extends Handler{
	final SlideShowView slideShow;
    SlideShowHandler(SlideShowView slideShowView){
    	super();
        this.slideShow = slideShowView;
    }
    // 处理消息
    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        slideShow.viewPager.setCurrentItem(slideShow.currentItem);
    }
}
