/*
 * Shows three child activities as swipeable pages under a radio-button tab bar. A
 * LocalActivityManager starts each child, and the child's window decor view becomes one page of
 * the ViewPager. The pager's page-change listener and the radio group's tab listener both receive
 * this activity, through the public radioGroup, viewPager and currentIndex fields. The manager
 * must receive dispatchCreate before initViewPager starts any child.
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

public class KuaidiActivity extends CommonActivity implements OnClickListener {

	private LocalActivityManager localActivityManager;
	public RadioGroup radioGroup;
	private RadioButton radioButton0, radioButton1, radioButton2;

	public ViewPager viewPager;
	List<View> pages;

	/**
	 * Index of the page shown, reset to 0 together with setCurrentItem(0).
	 */
	public int currentIndex = 0;

	private ImageView goBackIv, nextIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi_main);
		ActivityHelper.addActivity(this);
		
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		initTitle(false, "快递查询");
		
		// The second argument puts the manager in single mode, which keeps only one child resumed
		// at a time.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);

		initViewPager();

		// 初始化控件
		initViews();
		// The tab is checked before the listener is attached, so this first selection does not
		// reach KuaidiTabListener.
		radioGroup.check(R.id.radio_button0);

		radioGroup.setOnCheckedChangeListener(new KuaidiTabListener(KuaidiActivity.this));
	}

	// 初始化控件
	public void initViews() {
		radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
		radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
		radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pages = new ArrayList<View>();

		// The adapter is built before the pages are added, but setAdapter only runs after all
		// three have been added.
		KuaidiPagerAdapter mPagerAdapter = new KuaidiPagerAdapter(this, pages);

		Intent intent0 = new Intent(this, KuaidiChaxunActivity.class);
		pages.add(addTab("one", intent0));

		Intent intent1 = new Intent(this, KuaiDiMyActivity.class);
		pages.add(addTab("two", intent1));

		Intent intent2 = new Intent(this, KuaidiPhoneActivity.class);
		pages.add(addTab("three", intent2));

		viewPager.setAdapter(mPagerAdapter);

		viewPager.setCurrentItem(0);
		currentIndex = 0;

		viewPager.setOnPageChangeListener(new KuaidiActivity$MyOnPageChangeListener(this));
	}

	/**
	 * The tag names the child inside the manager, and the started child's decor view is returned
	 * as a page.
	 */
	private View addTab(final String tag, final Intent intent) {
		return localActivityManager.startActivity(tag, intent).getDecorView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes whether this activity is finishing on to the child activities.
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
