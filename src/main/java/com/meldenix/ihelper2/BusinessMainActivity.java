/*
 * Hosts a business's screens inside a ViewPager by running child activities through a
 * LocalActivityManager and using their window decor views as pages. onCreate sets up the title bar
 * and the manager, then starts a MainInfoFetcher thread. setupPages reads mode and businessType
 * and picks the page set: two swipeable tabs for store businesses, one native page for types 2, 3,
 * 4 and 8, or a signed web page in HTML mode. currentIndex holds the selected tab and is shared
 * with the page-change listener.
 */
package com.meldenix.ihelper2;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.common.SignUtil;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessMainActivity extends CommonActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private ImageView nextButton;

	public ViewPager viewPager;
	List<View> pageViews;
	public RadioGroup radioGroup;
	public LinearLayout typeLayout;
	private RadioButton radioButton0;
	private RadioButton radioButton1;
	public int currentIndex = 0;
	private LocalActivityManager activityManager;
	public int businessType;
	String mode;
	String htmlUrl;
	private String titleName;

	Handler handler = new MainInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_main);
		ActivityHelper.addActivity(this);
		ActivityHelper.initScreen(this);
		
		ActivityHelper.registerBusinessActivity(this);
		titleName = getIntent().getStringExtra("name");
		initTitle(false, titleName);

		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);

		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);

		// The manager is built in single mode and must receive dispatchCreate before
		// createPageView starts any child activity; onDestroy forwards the destroy to it.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		typeLayout = (LinearLayout) findViewById(R.id.business_type1);
		// Each visit starts on the first tab; the setup methods read this value to choose the
		// initial page.
		currentIndex = 0;

		// onCreate does not build any pages. setupPages must run later, once mode and businessType
		// hold values, because it calls mode.equals.
		loadConfig();
	}

	public void setupPages() {

		radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
		radioButton1 = (RadioButton) findViewById(R.id.radio_button1);

		radioGroup = (RadioGroup) findViewById(R.id.main_radio);

		// A mode other than APP or HTML, or an APP businessType outside 1, 2, 3, 4 and 8, leaves
		// the pager without an adapter; only type 1 shows the tab strip.
		if (mode.equals("APP")) {
			if (businessType == 1) {
				typeLayout.setVisibility(View.VISIBLE);
				setupStorePages();
			} else if (businessType == 2) {
				setupPropertyPage();
			} else if (businessType == 3) {
				setupOnlinePage();
			} else if (businessType == 4) {
				setupShdjPage();
			} else if (businessType == 8) {
				setupDonghuPage();
			}
		} else if (mode.equals("HTML")) {
			setupHtmlPage();
		}

	}

	public void loadConfig() {
		new MainInfoFetcher(this).start();
	}

	/*
	 * 商户详情和外卖订房间的页面
	 */
	private void setupStorePages() {
		// Store businesses get two pages: detail at index 0 and takeaway at index 1, matching
		// radio_button0 and radio_button1.
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this, pageViews);

		Intent one = new Intent(this, BusinessDetailActivity.class);

		pageViews.add(createPageView("one", one));

		Intent two = new Intent(this, WaimaiActivity.class);
		pageViews.add(createPageView("two", two));

		// 绑定Adapter
		viewPager.setAdapter(mPagerAdapter);

		viewPager.setCurrentItem(currentIndex);// 初始化显示第一页
		// The radio state is set from currentIndex before the listeners are attached, so this
		// first check is not passed to TabCheckedListener.
		if (currentIndex == 0) {
			radioGroup.check(R.id.radio_button0);
		} else if (currentIndex == 1) {
			radioGroup.check(R.id.radio_button1);
		}

		// 监听viewPager切换页卡
		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		viewPager.setOnPageChangeListener(new BusinessMainActivity$MyOnPageChangeListener(this));
	}

	/*
	 * 物业页面
	 */
	private void setupPropertyPage() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this, pageViews);

		Intent one = new Intent(this, PropertyDetailActivity.class);

		pageViews.add(createPageView("one", one));

		// 绑定Adapter
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(currentIndex);// 初始化显示第一页
	}

	/*
	 * 在线购物页面
	 */
	private void setupOnlinePage() {

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this, pageViews);

		Intent one = new Intent(this, BusinessOnlineActivity.class);

		pageViews.add(createPageView("one", one));

		// 绑定Adapter
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(currentIndex);// 初始化显示第一页
	}

	/*
	 * 商户点单页面
	 */
	private void setupShdjPage() {

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this, pageViews);

		Intent one = new Intent(this, BusinessShdjActivity.class);
		// Only this page forwards the screen title to its child activity.
		one.putExtra("name", titleName);

		pageViews.add(createPageView("one", one));

		// 绑定Adapter
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(currentIndex);// 初始化显示第一页
	}

	private void setupDonghuPage() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this,
				pageViews);

		Intent one = new Intent(this, DonghuShdjActivity.class);

		pageViews.add(createPageView("one", one));

		// 绑定Adapter
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(currentIndex);// 初始化显示第一页
	}

	private void setupHtmlPage() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this,
				pageViews);

		// One timestamp value goes both into the signed string and into the timestamp parameter,
		// so both describe the same moment.
		Long time = System.currentTimeMillis();
		// 签名取各编号与时间戳的数值之和
		String sign = SignUtil
				.sign(String.valueOf(user_id + store_id + com_id + time.longValue()));

		Intent one = new Intent(this, WebPageActivity.class);
		// Parameters are joined with '&', so htmlUrl is expected to already contain a query part.
		one.putExtra("url", htmlUrl + "&user_id=" + user_id + "&store_id="
				+ store_id + "&com_id=" + com_id + "&timestamp=" + time
				+ "&sign=" + sign);
		one.putExtra("name", "");

		pageViews.add(createPageView("one", one));

		// 绑定Adapter
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(currentIndex);// 初始化显示第一页
	}

	/*
	 * 初始化一个Activity，并返回其显示内容，以方便进行页面切换
	 */
	private View createPageView(String id, Intent intent) {
		// Runs the intent as a child of the manager under the given id and returns the root view
		// of its window, which becomes one pager page.
		return activityManager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isFinishing tells the manager whether its child activities are being torn down for good.
		activityManager.dispatchDestroy(isFinishing());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {// 返回
			finish();
		} else if (v.getId() == R.id.nextIv) {
			// Returns to the home screen through ActivityHelper rather than just closing this
			// screen.
			ActivityHelper.backToHome();
		}
	}
}
