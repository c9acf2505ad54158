/*
 * Serves a fixed list of page views to a ViewPager, using the views themselves as page keys.
 * instantiateItem adds the view for a position and returns it, isViewFromObject compares by
 * identity, and destroyItem removes that same view. Pages are therefore only attached and detached
 * here, never rebuilt.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {
	
	final MainActivity activity;
	/**界面列表*/
	private List<View> views;
	
	public ViewPagerAdapter(MainActivity activity,List views){
		this.activity = activity;
		this.views = views;
	}
	
	/**获取当前界面数*/
	public int getCount() {  
	    return views.size();  
	}
	
	/**判断是否由对象生成界面*/
	public boolean isViewFromObject(View arg0, Object arg1) {  
	    return (arg0 == arg1);  
	}
	
	/**销毁position位置的界面*/
	public void destroyItem(View container,int position,Object object){
		((ViewPager)container).removeView(views.get(position));
	}
	
	/**初始化position位置的界面*/
	public Object instantiateItem(View container,int position){
		((ViewPager)container).addView(views.get(position),0);
		return views.get(position);
	}
}
