/*
 * Hosts three child activities as swipeable pages of a ViewPager, with a radio group acting as
 * tabs. onCreate sets up the window, the back and home images and a LocalActivityManager.
 * initRadioButtons then finds the tab views, and initViewPager starts each child, keeps its
 * window's decor view as a page and hooks up the group and pager listeners. currentTab and
 * tabRadioGroup are public so the page-change listener can update them.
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

public class ZzServiceYitiQiyeMainActivity extends CommonActivity implements OnClickListener {
	
	 /**
	  * Runs the embedded child activities. It is built with singleMode true, so only one of them
	  * is resumed at a time.
	  */
	 private LocalActivityManager localActivityManager;
	
	 public RadioGroup tabRadioGroup;	 
	 public ViewPager contentPager;
	 /**
	  * Index of the shown page, from 0 to 2. MyOnPageChangeListener writes it on each page
	  * selection.
	  */
	 public int currentTab = 0 ;
	 
	 private RadioButton radioButton0;
	 private RadioButton radioButton1;
	 private RadioButton radioButton2;

	 List<View> pageViews;
	 
	 private ImageView goBackImage;
	 private ImageView nextImage;
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_yiti_qiye_main);
		
		ActivityHelper.addActivity(this);
		ActivityHelper.initTabHost(this);
		ActivityHelper.initTabHostStyle(this);
		
		initTitle(false, "企业办事");
		
		goBackImage = (ImageView)findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		
		nextImage = (ImageView)findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		
		localActivityManager = new LocalActivityManager(this, true);
		// Hands the saved state to the manager before initViewPager starts any child activity
		// through it.
		localActivityManager.dispatchCreate(savedInstanceState);
		
		if(type == 0){
			currentTab = 0;
		}
		
		// initRadioButtons has to run first, because initViewPager calls check on tabRadioGroup,
		// which would still be null otherwise.
		initRadioButtons();
		initViewPager();
	}
	
	 public void initRadioButtons() {
			radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
			radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
			radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
			tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		}

		private void initViewPager() {
			contentPager = (ViewPager) findViewById(R.id.viewpager);
			pageViews = new ArrayList<View>();
			final EnterprisePagerAdapter pagerAdapter = new EnterprisePagerAdapter(
					this, pageViews);
			
			Intent intent_one = new Intent(this,
					ZzServiceYitiQiyeOneActivity.class);
			pageViews.add(startTabView("one", intent_one));
			
			Intent intent_two = new Intent(this,
					ZzServiceYitiQiyeTwoActivity.class);
			pageViews.add(startTabView("two", intent_two));
			
			Intent intent_three= new Intent(this,
					ZzServiceYitiQiyeThreeActivity.class);
			pageViews.add(startTabView("three", intent_three));

		

			contentPager.setAdapter(pagerAdapter);
			// The initial page and radio button are set before the two listeners below are
			// attached. As a result, this first selection reaches neither EnterpriseTabListener
			// nor the page-change listener.
			contentPager.setCurrentItem(currentTab);
			if(currentTab == 0){
				tabRadioGroup.check(R.id.radio_button0);
			}else if(currentTab == 1){
				tabRadioGroup.check(R.id.radio_button1);
			}else if(currentTab == 2){
				tabRadioGroup.check(R.id.radio_button2);
			}
			 tabRadioGroup.setOnCheckedChangeListener(new EnterpriseTabListener(this));
			contentPager.setOnPageChangeListener(new ZzServiceYitiQiyeMainActivity$MyOnPageChangeListener(this));
	} 
	
	private View startTabView(String tag,Intent intent){
		// Starts, or brings back, the child under tag and returns its window. The decor view is
		// that window's root and becomes the page.
		Window window = localActivityManager.startActivity(tag, intent);
		return window.getDecorView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// When the activity is finishing, the manager destroys the embedded activities too;
		// otherwise it passes false.
		localActivityManager.dispatchDestroy(isFinishing());
	}

	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
		else if (v.getId() == R.id.nextIv) {
			// The home image hands navigation to ActivityHelper.backToMainPage, and this method
			// does not call finish itself.
			ActivityHelper.backToMainPage();
		
		}	
	}
}
