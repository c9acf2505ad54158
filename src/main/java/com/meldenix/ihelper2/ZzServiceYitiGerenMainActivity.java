/*
 * Builds the personal-services screen by starting two child activities through a
 * LocalActivityManager and using their decor views as the two pages of a ViewPager. A RadioGroup
 * and the pager are kept in step by a tab listener and a page-change listener, each built with
 * this activity. The back image finishes the screen, and the other image returns to the main page
 * through ActivityHelper. The manager is created with the saved state in onCreate and destroyed in
 * onDestroy, so the child activities live and die with this one.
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
import android.widget.RadioGroup;

import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the personal one-stop service tabs as child activities shown as ViewPager pages, like
 * ZzServiceYitiQiyeMainActivity: page 0 is ZzServiceYitiGerenTwoActivity (radio_button0), page 1
 * ZzServiceYitiGerenThreeActivity (radio_button1).
 */
public class ZzServiceYitiGerenMainActivity extends CommonActivity implements OnClickListener {

	/**
	 * Owns the two child activities whose windows serve as pages. It is created in onCreate and
	 * torn down in onDestroy.
	 */
	private LocalActivityManager localActivityManager;

	RadioGroup tabRadioGroup;
	ViewPager pager;
	/**
	 * Index of the page shown first; 0 matches radio_button0, which onCreate checks.
	 */
	int currentTab = 0;
	List<View> pages;

	private ImageView goBackImage, nextImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_yiti_geren_main);
		ActivityHelper.addActivity(this);
		ActivityHelper.initTabHost(this);

		initTitle(false, "个人办事");

		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);

		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);

		// singleMode true lets the manager keep only one child activity in the started state at a
		// time. dispatchCreate must follow before any child is started.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pages = new ArrayList<View>();
		// Page order is fixed by insertion: the "two" activity is page 0 and the "three" activity
		// is page 1. The string keys are the manager's ids for them.
		pages.add(localActivityManager.startActivity("two",
				new Intent(this, ZzServiceYitiGerenTwoActivity.class)).getDecorView());
		pages.add(localActivityManager.startActivity("three",
				new Intent(this, ZzServiceYitiGerenThreeActivity.class)).getDecorView());
		pager.setAdapter(new PersonalPagerAdapter(this, pages));
		pager.setCurrentItem(currentTab);
		tabRadioGroup.check(R.id.radio_button0);
		// 先选中首个标签再设置监听
		tabRadioGroup.setOnCheckedChangeListener(new PersonalTabListener(this));
		pager.setOnPageChangeListener(new PersonalPageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isFinishing() tells the manager whether the children are being destroyed for good or
		// only with this instance, for example on a configuration change.
		localActivityManager.dispatchDestroy(isFinishing());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.backToMainPage();
		}
	}
}
