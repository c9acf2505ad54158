/*
 * Hosts two booking inquiry lists as swipeable pages with a matching pair of radio-button tabs. A
 * LocalActivityManager starts two BookingInquiryActivity instances with status 1 and 2 and uses
 * their decor views as the ViewPager's pages. Swiping checks the matching radio button and records
 * currentPage, while BookingInquiryMainRadioListener handles taps on the tabs. The manager's
 * create and destroy calls follow this activity's own lifecycle.
 */
package com.meldenix.ihelper2;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class BookingInquiryMainActivity extends CommonActivity implements OnClickListener{
	
	private RadioButton firstTab,secondTab;
	public RadioGroup radioGroup;
	/**
	 * Owns the embedded tab activities; it gets dispatchCreate in onCreate and dispatchDestroy in
	 * onDestroy.
	 */
	private LocalActivityManager activityManager;
	public ViewPager pager;
	List<View> pages;

	private ImageView goBackButton,nextButton;
	/**
	 * Index of the visible page, kept in step by onPageSelected; public so other classes can read
	 * it.
	 */
	public int currentPage = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);	//设置无标题
        setContentView(R.layout.booking_inquiry_main);
        ActivityHelper.addActivity(this);
        ActivityHelper.addToDetailStack(this);
        ActivityHelper.addToHomeStack(this);
		initTitle(false, "预约查询");
        
        
        goBackButton = (ImageView) findViewById(R.id.goBackIv);
		goBackButton.setOnClickListener(this);
		goBackButton.setImageResource(R.drawable.goback);
		goBackButton.setVisibility(View.VISIBLE);
		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
        
        activityManager = new LocalActivityManager(this, true);
		// The manager must receive dispatchCreate before initPager starts activities through it.
		activityManager.dispatchCreate(savedInstanceState); 

		initPager();
		initTabs();
		// The first tab is checked before the change listener is set.
		radioGroup.check(R.id.radio_button0);
		radioGroup.setOnCheckedChangeListener(new BookingInquiryMainRadioListener(this));	//注册RadioButton事件监听
		
	}
	
	public void initTabs()
    {
    	firstTab = (RadioButton) findViewById(R.id.radio_button0);
        secondTab = (RadioButton) findViewById(R.id.radio_button1);
        radioGroup = (RadioGroup) findViewById(R.id.main_radio);
    }
 private void initPager(){
    	pager = (ViewPager) findViewById(R.id.booking_viewpager);
    	
    	pages = new ArrayList<View>();
    	
    	// The adapter is built with the pages list, which is filled below before setAdapter runs.
    	BookingInquiryMainPagerAdapter pagerAdapter = new BookingInquiryMainPagerAdapter(this,pages);
    	Intent intent = new Intent(this,BookingInquiryActivity.class);
    	intent.putExtra("status", 1);
    	// Distinct ids ("one", "two") keep the two hosted activities separate within the manager;
    	// the status extra decides which bookings each page loads.
    	pages.add(startTabView("one", intent));
    	
    	intent = new Intent(this,BookingInquiryActivity.class);
    	intent.putExtra("status", 2);
    	pages.add(startTabView("two", intent));
    
    	pager.setAdapter(pagerAdapter);
    	pager.setCurrentItem(0);
    	currentPage = 0;
    	pager.setOnPageChangeListener(new MyOnPageChangeListener());
    }
	
	
	private View startTabView(String tabId, Intent intent) {
		// Starts or reuses the activity registered under tabId and returns its window's root view
		// so it can serve as a pager page.
		return activityManager.startActivity(tabId, intent).getDecorView();
	}
	
	//ViewPager的页面改变事件监听器
		public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
			@Override
			public void onPageSelected(int position) {
				// Only positions 0 and 1 exist, matching the two pages added in initPager.
				switch(position){
				case 0:
					radioGroup.check(R.id.radio_button0);
					currentPage = 0;
					break;
				case 1:
					radioGroup.check(R.id.radio_button1);
					currentPage = 1;
					break;
				}
			}
			
			//position :当前页面，及你点击滑动的页面
			//positionOffset:当前页面偏移的百分比
			//positionOffsetPixels:当前页面偏移的像素位置
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		} 
	
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Passes on whether this activity is finishing, so the hosted tab activities are
			// destroyed along with it.
			activityManager.dispatchDestroy(isFinishing());
		}
		
		@Override
		public void onClick(View v) {
			if(v.getId()== R.id.goBackIv){		//返回按钮
				finish();
			}
			else if(v.getId()== R.id.nextIv){
				// The right title button returns to the home screen through ActivityHelper rather
				// than just finishing this activity.
				ActivityHelper.backToHome();
			}
		}
}
