/*
 * Hotel list with client-side sorting. onCreate sets up the title bar, creates an empty allHotels
 * list and calls initViews, which binds the four sort tabs and the pull-to-refresh list, starts
 * HotelListThread through fetchHotels and shows a progress dialog. Tapping a tab sets currentSort
 * and calls applySort, which reorders shownHotels and then calls updatePage to put the first 15
 * entries into a fresh BusinessListAdapter. The price tab alternates between ascending and
 * descending on each tap. The chosen tab's label turns orange while the other three turn black.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DongshengJiudianActivity extends CommonActivity implements
		OnClickListener {
	//设置标题栏
	private ImageView goBackView,nextView;
	
	/**
	 * Pull-to-refresh wrapper; the ListView inside it, taken through getRefreshableView, is what
	 * receives the adapter.
	 */
	PullToRefreshListView refreshList;
	private ListView listView;
	
	//所有酒店信息
	List<BusinessInfo> shownHotels, allHotels;

	//每页酒店信息
	ArrayList<BusinessInfo> pageHotels;
	
	BusinessListAdapter hotelAdapter;
	
	//四个排序筛选框的背景图和酒店名的颜色
	private RelativeLayout sortRecommendRL, sortDistanceRL, sortScoreRL, sortPriceRL;
	private TextView sortRecommendTv, sortDistanceTv, sortScoreTv, sortPriceTv;
	
	//酒店排序的种类
	String currentSort = "推荐";
	/**
	 * applySort compares its argument against these strings, so a value equal to none of them
	 * leaves shownHotels as it is and only rebuilds the page.
	 */
	private String sortRecommendKey = "推荐", sortDistanceKey = "距离",
			sortScoreKey = "评分", sortPriceUpKey = "价格升", sortPriceDownKey = "价格降";
	
	//价格排序标志位, 0表示下次按升序, 1表示下次按降序
	private int priceToggle = 0;

	/**handler*/
	Handler uiHandler = new HotelListHandler(this);

	//~~~~~~~~~~~~~~~~~~~~~~~方法区域~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToBrowseStack(this);
		setContentView(R.layout.dongsheng_jiudian);
		getInfo();
		initTitle(false, "酒店服务");
		
		//设置标题栏
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);
		
		// allHotels is created before initViews starts the background fetch, so it is already a
		// list when the fetch begins.
		allHotels = new ArrayList<BusinessInfo>();
		initViews();
	}

	private void initViews() {
		//四个排序筛选框
		sortRecommendRL = (RelativeLayout) findViewById(R.id.dongsheng_jiudian_select1);
		sortDistanceRL = (RelativeLayout) findViewById(R.id.dongsheng_jiudian_select2);
		sortScoreRL = (RelativeLayout) findViewById(R.id.dongsheng_jiudian_select3);
		sortPriceRL = (RelativeLayout) findViewById(R.id.dongsheng_jiudian_select4);

		//排序筛选框监听器
		sortRecommendRL.setOnClickListener(this);
		sortDistanceRL.setOnClickListener(this);
		sortScoreRL.setOnClickListener(this);
		sortPriceRL.setOnClickListener(this);

		//排序筛选框文字
		sortRecommendTv = (TextView) findViewById(R.id.dongsheng_jiudian_select1_Tv);
		sortDistanceTv = (TextView) findViewById(R.id.dongsheng_jiudian_select2_Tv);
		sortScoreTv = (TextView) findViewById(R.id.dongsheng_jiudian_select3_Tv);
		sortPriceTv = (TextView) findViewById(R.id.dongsheng_jiudian_select4_Tv);
		
		//列表控件
		refreshList = (PullToRefreshListView) findViewById(R.id.businessLv);
		listView = refreshList.getRefreshableView();
		// Passing null removes the divider lines between rows.
		listView.setDivider(null);
		
		//后台请求数据
		fetchHotels();
		showProgressDialog(this, "正在加载");
	}

	//展示当前页列表
	public void updatePage() {
		//设置可以上拉和下滑状态
		refreshList.setOnRefreshListener(new HotelRefreshListener(this));
		// Both listeners are set again on every call, each built with this activity.
		refreshList.setOnLoadMoreListener(new HotelLoadMoreListener(this));

		pageHotels = new ArrayList<BusinessInfo>();
		// Up to 15 rows are copied: with 8 hotels the page holds all 8, with 40 only indexes 0 to
		// 14, and a null or empty shownHotels gives an empty page.
		for (int i = 0; i < 15; i++) {
			if (shownHotels != null && i < shownHotels.size()) {
				pageHotels.add(shownHotels.get(i));
			}
		}

		//展示当前页内容
		hotelAdapter = new BusinessListAdapter(this, this, pageHotels);
		listView.setAdapter(hotelAdapter);
	}

	//后台访问thread
	public void fetchHotels() {
		(new HotelListThread(this)).start();
	}

	//酒店排序
	public void applySort(String sort) {
		if (sort.equals(sortRecommendKey)) {
			// The recommended order is allHotels' own order, so it is restored by a plain copy;
			// the distance, score and descending-price branches also copy before sorting, which
			// keeps allHotels in that order.
			shownHotels = new ArrayList<BusinessInfo>(allHotels);
		}

		else if (sort.equals(sortDistanceKey)) {
			shownHotels = new ArrayList<BusinessInfo>(allHotels);
			HotelDistanceComparator comparator1 = new HotelDistanceComparator(this);
			Collections.sort(shownHotels, comparator1);
			// Each sorting branch prints the sort value of every hotel to standard output.
			for(int i = 0; i<shownHotels.size(); i++) {
				System.out.println("Distance++:" + shownHotels.get(i).getDistance());
			}
		}

		else if (sort.equals(sortScoreKey)) {
			shownHotels = new ArrayList<BusinessInfo>(allHotels);
			HotelRatingComparator comparator2 = new HotelRatingComparator(this);
			Collections.sort(shownHotels, comparator2);
			for(int i = 0; i<shownHotels.size(); i++) {
				System.out.println("Score++:" + shownHotels.get(i).getScore());
			}
		}

		else if (sort.equals(sortPriceUpKey)) {
			HotelPriceComparator comparator3 = new HotelPriceComparator(this);
			Collections.sort(shownHotels, comparator3);
			for(int i = 0; i<shownHotels.size(); i++) {
				System.out.println("Min_price++:" + shownHotels.get(i).getPrice());
			}
		}
		else if (sort.equals(sortPriceDownKey)){
			shownHotels = new ArrayList<BusinessInfo>(allHotels);
			HotelPriceReverseComparator comparator3 = new HotelPriceReverseComparator(this);
			Collections.sort(shownHotels, comparator3);
			for(int i = 0; i<shownHotels.size(); i++) {
				System.out.println("Min_price++:" + shownHotels.get(i).getPrice());
			}
		}

		updatePage();
	}

	@Override
	public void onClick(View v) {
		//切换排序方式，本地重新排序
		if (v.getId() == R.id.dongsheng_jiudian_select1) {
			// Each tab handler sets currentSort first, so applySort and any later reader see the
			// tab just chosen.
			currentSort = sortRecommendKey;
			applySort(currentSort);
			
			sortRecommendTv.setTextColor(getResources().getColor(
					R.color.orange));
			sortDistanceTv.setTextColor(getResources().getColor(R.color.black));
			sortScoreTv.setTextColor(getResources().getColor(R.color.black));
			sortPriceTv.setTextColor(getResources().getColor(R.color.black));
		}
		
		else if (v.getId() == R.id.dongsheng_jiudian_select2) {
			currentSort = sortDistanceKey;
			applySort(currentSort);
			
			sortRecommendTv.setTextColor(getResources().getColor(R.color.black));
			sortDistanceTv.setTextColor(getResources().getColor(
					R.color.orange));
			sortScoreTv.setTextColor(getResources().getColor(R.color.black));
			sortPriceTv.setTextColor(getResources().getColor(R.color.black));
		}
		
		else if (v.getId() == R.id.dongsheng_jiudian_select3) {
			currentSort = sortScoreKey;
			applySort(currentSort);
			
			sortRecommendTv.setTextColor(getResources().getColor(R.color.black));
			sortDistanceTv.setTextColor(getResources().getColor(R.color.black));
			sortScoreTv.setTextColor(getResources().getColor(R.color.orange));
			sortPriceTv.setTextColor(getResources().getColor(R.color.black));
		}
		
		else if (v.getId() == R.id.dongsheng_jiudian_select4) {
			// priceToggle flips on every price tap: the first tap sees 0, sorts ascending and sets
			// 1; the second sees 1, sorts descending and sets 0; the third sorts ascending again.
			// Other tabs leave it unchanged, so returning to price continues the alternation.
			if(priceToggle == 0){
				currentSort = sortPriceUpKey;
				priceToggle = 1;
			}
			else if(priceToggle == 1){
				currentSort = sortPriceDownKey;
				priceToggle = 0;
			}
			
			applySort(currentSort);
			
			sortRecommendTv.setTextColor(getResources().getColor(R.color.black));
			sortDistanceTv.setTextColor(getResources().getColor(R.color.black));
			sortScoreTv.setTextColor(getResources().getColor(R.color.black));
			sortPriceTv.setTextColor(getResources().getColor(R.color.orange));
		}
		
		//设置标题栏
		else if(v.getId() == R.id.goBackIv){
			finish();
		}
		else if(v.getId() == R.id.nextIv){
			finish();
		}
	}
}
