/*
 * Shows a swipeable first-launch guide built from three drawables. onCreate inflates one
 * introduce_page view per image into pages. It reveals the start button only on the last page and
 * gives IntroducePagerAdapter this activity. isNetworkAvailable is a separate check that reports
 * whether a network is active and connected.
 */
package com.meldenix.ihelper2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：左右滑动浏览，最后一页的按钮进入首页
 */
public class ViewPagerIntroduce extends Activity {

	/**
	 * Page order follows this array. Adding an entry adds a page and moves the start button to the
	 * new last page.
	 */
	private static final int[] PAGE_IMAGES = { R.drawable.introduce1, R.drawable.introduce2,
			R.drawable.introduce3 };

	List<View> pages;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.introduce);
		ActivityHelper.addActivity(this);

		pages = new ArrayList<View>();
		for (int i = 0; i < PAGE_IMAGES.length; i++) {
			View page = View.inflate(this, R.layout.introduce_page, null);
			((ImageView) page.findViewById(R.id.introduce_image)).setImageResource(PAGE_IMAGES[i]);
			if (i == PAGE_IMAGES.length - 1) {
				Button startButton = (Button) page.findViewById(R.id.introduce_start);
				startButton.setVisibility(View.VISIBLE);
				startButton.setOnClickListener(new IntroduceClickListener(this));
			}
			pages.add(page);
		}
		viewPager = (ViewPager) findViewById(R.id.introduce_viewpager);
		viewPager.setAdapter(new IntroducePagerAdapter(this));
	}

	/**
	 * 是否有可用的网络连接
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network, info is null and the result is false. A network that exists but
		// is not connected also gives false.
		return info != null && info.isConnected();
	}
}
