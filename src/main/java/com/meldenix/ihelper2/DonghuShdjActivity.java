/*
 * onCreate sets up the title and gallery, shows a progress dialog and starts the two loader
 * threads in parallel. refreshGallery, initGrid and initViewPager build the views from the title,
 * products and adItems fields once those hold data. Auto-scroll is a Timer task plus
 * ShdjFlagThread, which share autoScroll, closed and the task's monitor. onDestroy must stop the
 * timer and wake the task so that neither thread outlives the screen.
 */
package com.meldenix.ihelper2;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.refresh.PullToRefreshGridView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.DhGuideGallery;
import com.meldenix.ihelper2.util.DonghuGalleryAdapter;
import com.meldenix.ihelper2.util.DonghuShdjAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 生活到家首页：轮播广告（自动滚动）、推荐商家分页（每页4家）和商品类别网格。
 * Ads, seckill items and categories come from ShdjAdLoadThread (refreshHandler); the stores from
 * ShdjStoreLoadThread (slideHandler). A category opens DonghuShdjDetailActivity.
 */
public class DonghuShdjActivity extends CommonActivity implements View.OnClickListener {

	Handler refreshHandler = new ShdjAdHandler(this);
	Handler slideHandler = new ShdjStoreHandler(this);
	Handler timerHandler = new ShdjTimerHandler(this);

	// 广告语
	String title;
	// 秒杀商品和商品类别
	List<CategoryItem> products;
	// 网格中已显示的类别
	List<CategoryItem> gridProducts;
	// 推荐商家
	List<BusinessInfo> adItems;
	DonghuShdjAdapter gridAdapter;
	PullToRefreshGridView pullRefreshGrid;
	// 推荐商家的分页
	List<View> pageViews;

	DhGuideGallery gallery;
	// 自动滚动要选中的位置
	int spareCount;
	// set when the screen closes; ShdjFlagThread ends once it is true
	volatile boolean closed = false;
	// false while the user has touched the gallery; ShdjFlagThread then resumes the scroll task
	public volatile boolean autoScroll = true;
	public ShdjAutoScrollTask scrollTask;
	/**
	 * Kept so onDestroy can cancel it. It stays null until the first gallery fill that has images.
	 */
	private Timer scrollTimer;

	/**
	 * Hosts the DonghuShdjListActivity instances embedded as pager pages. The true argument
	 * selects single mode.
	 */
	private LocalActivityManager activityManager;
	private TextView adText;
	private LinearLayout pointLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_shdj);
		ActivityHelper.addActivity(this);
		activityManager = new LocalActivityManager(this, true);
		// Must run before initViewPager calls startActivity on this manager; it passes the saved
		// state on to the hosted activities.
		activityManager.dispatchCreate(savedInstanceState);

		initTitle(false, "生活到家");
		ImageView goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setOnClickListener(this);

		adText = (TextView) findViewById(R.id.btSecond);
		pointLayout = (LinearLayout) findViewById(R.id.gallery_point_linear);
		gallery = (DhGuideGallery) findViewById(R.id.dh_gallery);
		gallery.setActivity(this);
		gallery.setOnItemClickListener(new ShdjAdItemClickListener(this));

		showProgressDialog(this, "正在加载");
		// The two loads run concurrently, so their results can arrive in either order.
		new ShdjAdLoadThread(this).start();
		new ShdjStoreLoadThread(this).start();
	}

	/**
	 * 更新广告语和轮播图片，首次有图片时开始自动滚动
	 */
	final void refreshGallery() {
		adText.setText(title);
		pointLayout.removeAllViews();
		// With no images, the gallery is hidden, no points are drawn and auto-scroll is not
		// started.
		if (dh_adImageList == null || dh_adImageList.size() == 0) {
			gallery.setVisibility(View.GONE);
			return;
		}
		gallery.setVisibility(View.VISIBLE);
		for (int i = 0; i < dh_adImageList.size(); i++) {
			ImageView point = new ImageView(this);
			point.setBackgroundResource(R.drawable.feature_point);
			pointLayout.addView(point);
		}
		gallery.setAdapter(new DonghuGalleryAdapter(this, dh_adImageList));
		gallery.setSelection(dh_adImageList.size());
		// The task and timer are created only on the first fill with images, so later refreshes
		// reuse them instead of stacking timers.
		if (scrollTask == null) {
			scrollTask = new ShdjAutoScrollTask(this);
			scrollTimer = new Timer();
			// The first tick comes after 5 s and then every 5 s at a fixed rate; after a delay,
			// missed ticks run in quick succession to catch up.
			scrollTimer.scheduleAtFixedRate(scrollTask, 5000, 5000);
			new ShdjFlagThread(this).start();
		}
	}

	/**
	 * 标记当前显示的图片
	 */
	public void setCurrentPoint(int index) {
		// Exactly one point gets the current drawable. An index outside 0 to count-1 leaves every
		// point plain.
		for (int i = 0; i < pointLayout.getChildCount(); i++) {
			pointLayout.getChildAt(i).setBackgroundResource(
					i == index ? R.drawable.feature_point_cur : R.drawable.feature_point);
		}
	}

	/**
	 * 商品类别网格，先显示前15个
	 */
	final void initGrid() {
		pullRefreshGrid = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		GridView grid = pullRefreshGrid.getRefreshableView();
		pullRefreshGrid.setOnRefreshListener(new DonghuShdjRefreshListener(this));
		pullRefreshGrid.setOnLoadMoreListener(new DonghuShdjLoadMoreListener(this));
		gridProducts = new ArrayList<CategoryItem>();
		// At most 15 are taken: for example, 40 products show 15 and 9 products show all 9.
		// products must already be set.
		for (int i = 0; i < 15 && i < products.size(); i++) {
			gridProducts.add(products.get(i));
		}
		gridAdapter = new DonghuShdjAdapter(this, gridProducts);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new ShdjCategoryClickListener(this));
	}

	/**
	 * 推荐商家分页：每页一个DonghuShdjListActivity，显示4家
	 */
	final void initViewPager() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		ShdjPagerAdapter pagerAdapter = new ShdjPagerAdapter(this, pageViews);
		// Ceiling division: 9 stores give (9+3)/4 = 3 pages, and 0 stores give no pages.
		int pageCount = (adItems.size() + 3) / 4;
		for (int i = 0; i < pageCount; i++) {
			Intent intent = new Intent(this, DonghuShdjListActivity.class);
			intent.putExtra("num", i);
			// The last page gets the remainder; for example, page 2 of 9 stores gets min(4, 9-8) =
			// 1.
			intent.putExtra("count", Math.min(4, adItems.size() - i * 4));
			// Every page receives the whole list plus its page number and item count. The cast
			// requires adItems to be a Serializable list such as ArrayList, or it throws
			// ClassCastException.
			intent.putExtra("list", (Serializable) adItems);
			// Each page gets a distinct id ("shdj0", "shdj1", and so on), and the decor view of
			// its window becomes the pager page.
			pageViews.add(activityManager.startActivity("shdj" + i, intent).getDecorView());
		}
		// The adapter was given the list before it was filled; setAdapter comes afterwards, so it
		// sees every page.
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Set before the task is woken, so anything resumed by notifyAll already sees the screen
		// as closed.
		closed = true;
		if (scrollTimer != null) {
			// cancel stops future ticks but does not interrupt a tick that is already running.
			scrollTimer.cancel();
			// wake a scroll task that waits for the gallery to be released, so its thread ends
			synchronized (scrollTask) {
				// scrollTask is non-null here because it and scrollTimer are always created
				// together. running is set under the task's lock so that a waiting tick can leave
				// its wait.
				scrollTask.running = true;
				scrollTask.notifyAll();
			}
		}
		super.onDestroy();
	}
}
