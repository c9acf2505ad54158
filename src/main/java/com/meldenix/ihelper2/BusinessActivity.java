/*
 * Shows a pull-to-refresh list that holds either shops or coupons for the category name passed in
 * the launching intent's "clickname" extra. Mode 0 means shops and mode 1 means coupons. onCreate
 * builds the title, a sliding menu of twelve category items and the sort options. initViews then
 * picks the mode and starts a background load through ShopSearchThread or BusinessRequestThread,
 * each given this activity. Loaded data sits in allShops or allCoupons; filterShops and
 * filterCoupons copy matching entries into the filtered lists, and the show methods put the first
 * 15 of those into a new adapter. Category choices arrive through onActivityResult or directly
 * from the menu items in onClick, and both paths replace the filtered list before redisplaying.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AreaFilter;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.sliding.menu.SlidingMenu;
import com.sliding.menu.SlidingMenuItem;
import com.sliding.menu.SlidingMenuListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusinessActivity extends CommonActivity implements
		android.view.View.OnClickListener {
	/**
	 * 0 selects the shop list and 1 the coupon list; onClick uses it to decide which classify list
	 * and dialog title the filter label opens, and whether the sort label reacts.
	 */
	int mode = 0;
	/**
	 * Name from the intent's "clickname" extra; every later branch compares it by value to decide
	 * which lists, search box and menu actions apply.
	 */
	String category;
	private ListView listView;
	/**
	 * Up to the first 15 entries of filteredCoupons, rebuilt by showCouponList and handed to the
	 * coupon adapter.
	 */
	ArrayList<Coupon2> displayedCoupons;
	/**
	 * Subset of allCoupons matching the current category, possibly re-sorted; every assignment in
	 * this class creates a new list, so sorting it leaves allCoupons in its loaded order.
	 */
	List<Coupon2> filteredCoupons;
	List<Coupon2> allCoupons;
	CouponAdapter couponAdapter;
	List<BusinessInfo> filteredShops;
	List<BusinessInfo> allShops;
	ShopAdapter shopAdapter;
	List<AreaFilter> shopClassifyList;
	List<AreaFilter> couponClassifyList;
	private List<AreaFilter> sortClassifyList;
	/**
	 * Placeholder label that doubles as the no-filter value: while it equals 优惠券分类, filterCoupons
	 * copies every coupon.
	 */
	private String selectedCouponClass = "优惠券分类";
	/**
	 * Same role for shops: while it equals 商家分类, filterShops copies every shop.
	 */
	private String selectedShopClass = "商家分类";
	/**
	 * filterCoupons handles only 最新优惠, which keeps load order, and 浏览最多, which sorts with
	 * BusinessSortComparator.
	 */
	private String selectedSort = "最新优惠";
	SlidingMenu classifyMenu;
	ArrayList<BusinessInfo> displayedShops;
	private RelativeLayout couponTab;
	private RelativeLayout businessTab;
	private View businessLineView1;
	private View businessLineView2;
	private View greyLineView1;
	private View greyLineView2;
	private TextView allCouponText;
	private TextView defaultSortText;
	private ImageView goBackImage;
	private ImageView nextImage;
	private ImageView searchImage;
	private ImageView defaultSortImage;
	AutoCompleteTextView searchInput;
	String keyword;
	private RelativeLayout searchLayout;
	private SlidingMenuItem foodCategory;
	private SlidingMenuItem leisureCategory;
	private SlidingMenuItem lifeServiceCategory;
	private SlidingMenuItem beautyCategory;
	private SlidingMenuItem householdCategory;
	private SlidingMenuItem healthCategory;
	private SlidingMenuItem educationCategory;
	private SlidingMenuItem carServiceCategory;
	private SlidingMenuItem maternityCategory;
	private SlidingMenuItem rentalCategory;
	private SlidingMenuItem applianceRepairCategory;
	private SlidingMenuItem printCategory;
	/**
	 * Built with this activity and attached to classifyMenu in onCreate.
	 */
	private SlidingMenuListener classifyListener = new BusinessActivityListener(this);
	Handler handler = new LoadHandler(this);
	/**
	 * Its inner ListView is stored in listView; the refresh and load-more listeners are swapped
	 * each time the shop or coupon list is shown.
	 */
	PullToRefreshListView refreshListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);		
		ActivityHelper.hideStatusBar(this);
		ActivityHelper.lockPortrait(this);
		// Window features must be requested before setContentView, which is why the title removal
		// comes first.
		setContentView(R.layout.business);
		// Every later branch calls equals on this value.
		category = this.getIntent().getStringExtra("clickname");
		// com_id is inherited from CommonActivity; when it is 46 the title is fixed to 生活服务
		// instead of the passed category.
		if(com_id == 46)
		{
			initTitle(false, "生活服务");
		}
		else
			initTitle(false, category);

		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		searchImage = (ImageView) findViewById(R.id.searchIv);
		searchImage.setOnClickListener(this);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.business_type);
		// nextImage starts invisible; initViews makes it visible only for 周边商家.
		nextImage.setVisibility(View.INVISIBLE);

		allShops = new ArrayList<BusinessInfo>();
		allCoupons = new ArrayList<Coupon2>();
		// Each classify list starts with just its placeholder entry, marked selected, meaning no
		// filter.
		shopClassifyList = new ArrayList<AreaFilter>();
		AreaFilter areaFilter3 = new AreaFilter();
		areaFilter3.setName("商家分类");
		areaFilter3.setSelected(true);
		shopClassifyList.add(areaFilter3);
		couponClassifyList = new ArrayList<AreaFilter>();
		AreaFilter areaFilter = new AreaFilter();
		areaFilter.setName("优惠券分类");
		areaFilter.setSelected(true);
		couponClassifyList.add(areaFilter);

		// The two sort options; 最新优惠 is marked selected to match selectedSort's initial value.
		sortClassifyList = new ArrayList<AreaFilter>();
		AreaFilter areaFilter16 = new AreaFilter();
		areaFilter16.setName("最新优惠");
		areaFilter16.setSelected(true);
		sortClassifyList.add(areaFilter16);
		AreaFilter areaFilter17 = new AreaFilter();
		areaFilter17.setName("浏览最多");
		areaFilter17.setSelected(false);
		sortClassifyList.add(areaFilter17);

		// The sort list is handed over first; onClick replaces it with the shop or coupon list
		// before showing a classify dialog.
		setClassifyList(sortClassifyList);
		classifyMenu = new SlidingMenu(this);
		classifyMenu.setMenuBackground(R.drawable.menu_background);
		classifyMenu.attachToActivity(this);
		classifyMenu.setMenuListener(classifyListener);
		classifyMenu.setMenuScale(0.5f);
		// 设置左右滑菜单显示模式:
		classifyMenu.setMenuMode(0);
		classifyMenu.setMenuMode(1);
		// Twelve category items; their clicks come back to onClick, which matches them by
		// reference rather than by view id.
		foodCategory = new SlidingMenuItem(this, R.drawable.business_type1, "吃货宝典");
		leisureCategory = new SlidingMenuItem(this, R.drawable.business_type2, "休闲娱乐");
		lifeServiceCategory = new SlidingMenuItem(this, R.drawable.business_type3, "生活服务");
		beautyCategory = new SlidingMenuItem(this, R.drawable.business_type4, "丽人沙龙");
		householdCategory = new SlidingMenuItem(this, R.drawable.business_type5, "家政保洁");
		healthCategory = new SlidingMenuItem(this, R.drawable.business_type6, "保健美容");
		educationCategory = new SlidingMenuItem(this, R.drawable.business_type7, "教育培训");
		carServiceCategory = new SlidingMenuItem(this, R.drawable.business_type8, "汽车服务");
		maternityCategory = new SlidingMenuItem(this, R.drawable.business_type9, "母婴专区");
		rentalCategory = new SlidingMenuItem(this, R.drawable.business_type10, "房租租赁");
		applianceRepairCategory = new SlidingMenuItem(this, R.drawable.business_type11, "家电维修");
		printCategory = new SlidingMenuItem(this,R.drawable.business_type12, "图文快印");
		
		foodCategory.setOnClickListener(this);
		leisureCategory.setOnClickListener(this);
		lifeServiceCategory.setOnClickListener(this);
		beautyCategory.setOnClickListener(this);
		householdCategory.setOnClickListener(this);
		healthCategory.setOnClickListener(this);
		educationCategory.setOnClickListener(this);
		carServiceCategory.setOnClickListener(this);
		maternityCategory.setOnClickListener(this);
		rentalCategory.setOnClickListener(this);
		applianceRepairCategory.setOnClickListener(this);
		printCategory.setOnClickListener(this);
		classifyMenu.addMenuItem(foodCategory, 1);
		classifyMenu.addMenuItem(leisureCategory, 1);
		classifyMenu.addMenuItem(lifeServiceCategory, 1);
		classifyMenu.addMenuItem(beautyCategory, 1);
		classifyMenu.addMenuItem(householdCategory, 1);
		classifyMenu.addMenuItem(healthCategory,1);
		classifyMenu.addMenuItem(educationCategory, 1);
		classifyMenu.addMenuItem(carServiceCategory, 1);
		classifyMenu.addMenuItem(maternityCategory, 1);
		classifyMenu.addMenuItem(rentalCategory, 1);
		classifyMenu.addMenuItem(applianceRepairCategory,1);
		classifyMenu.addMenuItem(printCategory, 1);
		// A view keeps one click listener, so this replaces the setOnClickListener(this) made on
		// nextImage above; taps on it go to NextButtonListener, not onClick.
		findViewById(R.id.nextIv).setOnClickListener(new NextButtonListener(this));
		searchInput = (AutoCompleteTextView) findViewById(R.id.searchET);
		// The search bar is hidden for the two coupon categories, since the search button only
		// ever calls searchShops.
		if (category.equals("优惠活动") || category.equals("预约商户")) {
			searchLayout = (RelativeLayout) findViewById(R.id.searchRl);
			searchLayout.setVisibility(View.GONE);
		}
		// 附加软键盘的搜索响应事件
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));

		// initViews runs last because it reads category and nextImage set up above and starts the
		// first load.
		initViews();

	}

	/**
	 * Binds the tab, filter and sort views, then picks the mode from category: 周边商家 and any
	 * unlisted category load shops with an empty keyword, while 优惠活动 and 预约商户 load coupons and
	 * show the sort control.
	 */
	private void initViews() {
		couponTab = (RelativeLayout) findViewById(R.id.coupon);
		businessTab = (RelativeLayout) findViewById(R.id.business);
		couponTab.setOnClickListener(this);
		businessTab.setOnClickListener(this);
		businessLineView1 = findViewById(R.id.business_line_view1);
		businessLineView2 = findViewById(R.id.business_line_view2);
		greyLineView1 = findViewById(R.id.grey_line_view1);
		greyLineView2 = findViewById(R.id.grey_line_view2);
		allCouponText = (TextView) findViewById(R.id.all_coupon);
		defaultSortText = (TextView) findViewById(R.id.default_sort);
		allCouponText.setOnClickListener(this);
		defaultSortText.setOnClickListener(this);
		defaultSortImage = (ImageView) findViewById(R.id.default_sort_Iv);
		refreshListView = (PullToRefreshListView) findViewById(R.id.businessLv);
		// Adapters are set on the inner ListView returned by getRefreshableView, not on the
		// wrapper.
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		
		if (category.equals("周边商家")) {
			mode = 0;
			nextImage.setVisibility(View.VISIBLE);
			defaultSortText.setVisibility(View.INVISIBLE);
			defaultSortImage.setVisibility(View.INVISIBLE);
			allCouponText.setText(selectedShopClass);
			searchShops("");
		} else if (category.equals("优惠活动")) {
			mode = 1;
			defaultSortText.setVisibility(View.VISIBLE);
			defaultSortImage.setVisibility(View.VISIBLE);
			allCouponText.setText(selectedCouponClass);
			defaultSortText.setText(selectedSort);
			loadCoupons();
		} else if (category.equals("预约商户")) {
			mode = 1;
			defaultSortText.setVisibility(View.VISIBLE);
			defaultSortImage.setVisibility(View.VISIBLE);
			allCouponText.setText(selectedCouponClass);
			defaultSortText.setText(selectedSort);
			loadCoupons();
		} else {
			// Unlisted categories load shops like 周边商家 but remove the category button entirely
			// with GONE.
			mode = 0;
			nextImage.setVisibility(View.GONE);
			defaultSortText.setVisibility(View.INVISIBLE);
			defaultSortImage.setVisibility(View.INVISIBLE);
			allCouponText.setText(selectedShopClass);
			searchShops("");
		}

		// The load thread is started before this dialog appears; nothing in this class dismisses
		// it.
		this.showProgressDialog(this, "正在加载");

	}

	/**
	 * Every touch goes to classifyMenu first and its return value is reported as the result; the
	 * activity's default dispatch is not called here, so the sliding menu decides how touches
	 * reach the rest of the screen.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return classifyMenu.dispatchTouchEvent(ev);
	}

	/**
	 * Shows at most 15 coupons: with 40 filtered entries the loop adds indexes 0 to 14, with 7 it
	 * adds all 7, and with a null list the adapter gets an empty list. The refresh and load-more
	 * listeners are set first so pull gestures go to the coupon handlers.
	 */
	private void showCouponList() {
		refreshListView.setOnRefreshListener(new CouponRefreshListener(this));
		refreshListView.setOnLoadMoreListener(new CouponLoadMoreListener(this));
		displayedCoupons = new ArrayList<Coupon2>();
		for (int i = 0; i < 15; i++) {
			if (filteredCoupons != null && i < filteredCoupons.size())
				displayedCoupons.add(filteredCoupons.get(i));
		}
		couponAdapter = new CouponAdapter(this, BusinessActivity.this, displayedCoupons);

		listView.setAdapter(couponAdapter);

	}

	/**
	 * Shop counterpart of showCouponList with the same 15-entry cap and null handling, switching
	 * the pull listeners to the shop handlers.
	 */
	public void showShopList() {
		refreshListView.setOnRefreshListener(new ShopRefreshListener(this));
		refreshListView.setOnLoadMoreListener(new ShopLoadMoreListener(this));
		displayedShops = new ArrayList<BusinessInfo>();
		for (int i = 0; i < 15; i++) {
			if (filteredShops != null && i < filteredShops.size())
				displayedShops.add(filteredShops.get(i));
		}
		shopAdapter = new ShopAdapter(this, BusinessActivity.this, displayedShops);
		listView.setAdapter(shopAdapter);
		System.out.println("商家");
	}

	/**
	 * Each call starts a new thread and nothing here waits for or cancels an earlier one, so
	 * repeated taps can run searches at the same time.
	 */
	public void searchShops(String keyword) {
		ShopSearchThread searchThread = new ShopSearchThread(this, keyword);
		searchThread.start();
	}

	/**
	 * Starts a new BusinessRequestThread each call; like the shop search it is neither awaited nor
	 * cancelled here.
	 */
	public void loadCoupons() {
		BusinessRequestThread couponLoadThread = new BusinessRequestThread(this);
		couponLoadThread.start();
	}

	/**
	 * Rebuilds filteredCoupons from allCoupons, then applies the sort. Example: with 休闲娱乐 and
	 * 浏览最多, only coupons whose category equals 休闲娱乐 are kept, then sorted before the first 15 are
	 * shown. A sort label other than the two known values leaves the list view untouched.
	 */
	public void filterCoupons() {
		if (selectedCouponClass.equals("优惠券分类")) {
			filteredCoupons = new ArrayList<Coupon2>(allCoupons);
		} else {
			filteredCoupons = new ArrayList<Coupon2>();
			for (int i = 0; i < allCoupons.size(); i++) {
				if (allCoupons.get(i).getCategory().equals(selectedCouponClass)) {
					filteredCoupons.add(allCoupons.get(i));
				}
			}
		}
		if (selectedSort.equals("最新优惠")) {
			this.showCouponList();
		}else if (selectedSort.equals("浏览最多")) {
			// The comparator receives this activity; sorting works on the fresh copy, so
			// allCoupons keeps its load order.
			BusinessSortComparator comparator = new BusinessSortComparator(this);
			Collections.sort(filteredCoupons, comparator);
			for(int i=0;i<filteredCoupons.size();i++)
			{
				System.out.println("Sort++:" + filteredCoupons.get(i).getPopularity());	
			}
			this.showCouponList();
		}
		
	}

	/**
	 * Same category match as filterCoupons, without any sort, always ending in showShopList.
	 */
	public void filterShops() {
		if (selectedShopClass.equals("商家分类")) {
			filteredShops = new ArrayList<BusinessInfo>(allShops);
		} else {
			filteredShops = new ArrayList<BusinessInfo>();
			for (int i = 0; i < allShops.size(); i++) {
				if (allShops.get(i).getCategory().equals(selectedShopClass)) {
					filteredShops.add(allShops.get(i));
				}
			}

		}
		this.showShopList();
	}

	/**
	 * Runs two separate chains: the first matches view ids for the tabs, filter and sort labels,
	 * back and search; the second matches sliding menu items by object identity. Switching tabs
	 * refilters from the stored full lists rather than reloading.
	 */
	@Override
	public void onClick(View v) {
		// Sets mode 1 before filtering so the filter label opens the coupon classify list, then
		// moves the underline indicator to the coupon side.
		if (v.getId() == R.id.coupon) {
			mode = 1;
			this.filterCoupons();
			nextImage.setVisibility(View.INVISIBLE);
			defaultSortText.setVisibility(View.VISIBLE);
			defaultSortImage.setVisibility(View.VISIBLE);
			businessLineView1.setVisibility(View.INVISIBLE);
			businessLineView2.setVisibility(View.VISIBLE);
			greyLineView1.setVisibility(View.VISIBLE);
			greyLineView2.setVisibility(View.INVISIBLE);
			allCouponText.setText(selectedCouponClass);
			defaultSortText.setText(selectedSort);
		} else if (v.getId() == R.id.business) {
			mode = 0;
			this.filterShops();
			nextImage.setVisibility(View.INVISIBLE);
			defaultSortText.setVisibility(View.INVISIBLE);
			defaultSortImage.setVisibility(View.INVISIBLE);
			businessLineView1.setVisibility(View.VISIBLE);
			businessLineView2.setVisibility(View.INVISIBLE);
			greyLineView1.setVisibility(View.INVISIBLE);
			greyLineView2.setVisibility(View.VISIBLE);
			allCouponText.setText(selectedShopClass);
		} else if (v.getId() == R.id.all_coupon) {
			if (mode == 1) {
				this.setClassifyList(couponClassifyList);
				showBusinessDialog("选择优惠分类");
			} else if (mode == 0) {
				this.setClassifyList(shopClassifyList);
				showBusinessDialog("选择商家分类");
			}

		} else if (v.getId() == R.id.default_sort) {
			if (mode == 1) {
				this.setClassifyList(sortClassifyList);
				showBusinessDialog("选择排序");
			}
		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.searchIv) {
			InputMethodManager inputMethodManager2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager2.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			this.keyword = this.searchInput.getText().toString();
			if(!keyword.equals(""))
			{
				this.searchShops(keyword);
				this.showProgressDialog(this, "正在搜索商家");
			}
			else if(keyword.equals("") && category.equals("周边商家"))
			{
				this.searchShops("");
				this.showProgressDialog(this, "正在搜索商家");
			}
		}
		// Menu items filter allShops or allCoupons directly and leave selectedShopClass,
		// selectedCouponClass and the classify lists unchanged, so the filter label keeps its
		// previous text. Entries with a null category are skipped. The food item filters on 餐饮美食
		// but titles the shop view 吃货宝典.
		if (v == foodCategory) {
			classifyMenu.closeMenu();
			if (category.equals("周边商家"))
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("餐饮美食"))
					{
						filteredShops.add(allShops.get(i));
					}
				}
				showShopList();
				initTitle(false,"吃货宝典");
			}

			else if (category.equals("优惠活动") || category.equals("预约商户")) 
			{
				// Both coupon categories share this branch; the title uses the filter value 餐饮美食
				// rather than the menu label.
				filteredCoupons = new ArrayList<Coupon2>();
				for(int i=0;i<allCoupons.size();i++)
				{
					if(allCoupons.get(i).getCategory() != null && allCoupons.get(i).getCategory().equals("餐饮美食"))
					{
					filteredCoupons.add(allCoupons.get(i));
					}
				}
				showCouponList();
				initTitle(false,"餐饮美食");
			}
		}
		else if (v == leisureCategory) {
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("休闲娱乐"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"休闲娱乐");
			} 
			else if (category.equals("优惠活动") || category.equals("预约商户")) 
			{
				filteredCoupons = new ArrayList<Coupon2>();
				for(int i=0;i<allCoupons.size();i++)
				{
					if(allCoupons.get(i).getCategory() != null && allCoupons.get(i).getCategory().equals("休闲娱乐"))
						filteredCoupons.add(allCoupons.get(i));
				}
				showCouponList();
				initTitle(false,"休闲娱乐");
			}
		} 
		else if (v == lifeServiceCategory) 
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("生活服务"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"生活服务");
			} 
			else if (category.equals("优惠活动") || category.equals("预约商户")) 
			{
				filteredCoupons = new ArrayList<Coupon2>();
				for(int i=0;i<allCoupons.size();i++)
				{
					if(allCoupons.get(i).getCategory() != null && allCoupons.get(i).getCategory().equals("生活服务"))
					filteredCoupons.add(allCoupons.get(i));
				}
				showCouponList();
				initTitle(false,"生活服务");
			}
		}
		else if(v == beautyCategory)
		{
			// From this item on, a click acts only when category is 周边商家; in coupon mode it just
			// closes the menu.
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("丽人沙龙"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"丽人沙龙");
			}
		}
		else if(v == householdCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("家政保洁"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"家政保洁");
			}
		}
		else if(v == healthCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("保健美容"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"保健美容");
			}
		}
		else if(v == educationCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("教育培训"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"教育培训");
			}
		}
		else if(v == carServiceCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("汽车服务"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"汽车服务");
			}
		}
		else if(v == maternityCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("母婴专区"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"母婴专区");
			}
		}
		else if(v == rentalCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("房租租赁"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"房租租赁");
			}
		}
		else if(v == applianceRepairCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("家电维修"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"家电维修");
			}
		}
		else if(v == printCategory)
		{
			classifyMenu.closeMenu();
			if (category.equals("周边商家")) 
			{
				filteredShops = new ArrayList<BusinessInfo>();
				for(int i=0;i<allShops.size();i++)
				{
					// Matching is exact string equality, so a shop whose category text differs in
					// any character is not shown.
					if(allShops.get(i).getCategory() != null && allShops.get(i).getCategory().equals("图文快印"))
						filteredShops.add(allShops.get(i));
				}
				showShopList();
				initTitle(false,"图文快印");
			}
		}
	}

	/**
	 * Applies a choice returned with request code 1000 and result code 3000; the title extra names
	 * the list and the name extra holds the chosen entry. Example: title 选择商家分类 with name 丽人沙龙
	 * sets selectedShopClass, updates the label, marks only matching entries selected and reruns
	 * filterShops.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == 3000) {
			String title = data.getStringExtra("title");
			if (title.equals("选择优惠分类")) {
				selectedCouponClass = data.getStringExtra("name");
				allCouponText.setText(selectedCouponClass);
				// Every non-matching entry is cleared, so a previously selected entry does not
				// stay marked.
				for (int i = 0; i < couponClassifyList.size(); i++) {
					if (couponClassifyList.get(i).getName().equals(selectedCouponClass)) {
						couponClassifyList.get(i).setSelected(true);
					} else {
						couponClassifyList.get(i).setSelected(false);
					}
				}
				this.filterCoupons();
			} else if (title.equals("选择商家分类")) {
				selectedShopClass = data.getStringExtra("name");
				allCouponText.setText(selectedShopClass);
				for (int i = 0; i < shopClassifyList.size(); i++) {
					if (shopClassifyList.get(i).getName().equals(selectedShopClass)) {
						shopClassifyList.get(i).setSelected(true);
					} else {
						shopClassifyList.get(i).setSelected(false);
					}
				}
				this.filterShops();
			} else if (title.equals("选择排序")) {
				// A sort change reruns filterCoupons, which reapplies the current category filter
				// before sorting.
				selectedSort = data.getStringExtra("name");
				defaultSortText.setText(selectedSort);
				for (int i = 0; i < sortClassifyList.size(); i++) {
					if (sortClassifyList.get(i).getName().equals(selectedSort)) {
						sortClassifyList.get(i).setSelected(true);
					} else {
						sortClassifyList.get(i).setSelected(false);
					}
				}
				this.filterCoupons();
			}
		}

	}
}
