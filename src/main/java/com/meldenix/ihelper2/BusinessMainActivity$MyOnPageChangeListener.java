/*
 * Keeps the tab radio buttons in step with swipes on the business ViewPager: selecting page 0 or 1
 * checks the matching button and records the index in the activity's currentIndex, and any other
 * index changes nothing.
 */
package com.meldenix.ihelper2;

import android.support.v4.view.ViewPager;

public class BusinessMainActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener
{

	final BusinessMainActivity activity;

	public BusinessMainActivity$MyOnPageChangeListener(BusinessMainActivity orderformactivity)
	{
		activity = orderformactivity;
	}

	public void onPageSelected(int index)
	{
		switch(index)
		{
		case 0:
			activity.radioGroup.check(R.id.radio_button0);
			activity.currentIndex = 0;
			break;
		case 1:
			activity.radioGroup.check(R.id.radio_button1);
			activity.currentIndex = 1;
		}
	}

	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	public void onPageScrollStateChanged(int index)
	{
	}
}
