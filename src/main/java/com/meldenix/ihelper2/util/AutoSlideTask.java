/*
 * Each run advances the slideshow's current item by one unless the user is dragging, and leaves
 * the page change itself to the slideshow's handler.
 */
package com.meldenix.ihelper2.util;

// 图片自动轮换任务
class AutoSlideTask implements Runnable{
	final SlideShowView slideShow;
    AutoSlideTask(SlideShowView slideShowView){
    	slideShow = slideShowView;
    }
    
	@Override
	public void run() {
		synchronized(slideShow.viewPager){
			if(!slideShow.isDragging){
				slideShow.currentItem++; 
				slideShow.handler.obtainMessage().sendToTarget();
			}
		}
	}

}
