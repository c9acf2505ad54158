/*
 * Builds and drives the community home screen. onCreate wires up the sliding side menu, the
 * service tiles, the weather views, two ViewPagers that host embedded activities, and a WebView,
 * then starts background threads for user, community, store and announcement data. Those threads
 * and the Handler subclasses fill shared fields such as businessData, forecastList, announceList
 * and adImageList, which refreshBusinessList and refreshCommunityView then render. Only one AMap
 * location fix is used per listening session: it stores the coordinates and reloads announcements.
 * Most clicks reach onClick, which checks user_id (1 means signed out), if_allow and com_id before
 * choosing which screen to open.
 */
package com.meldenix.ihelper2;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.base.common.Base64Util;
import com.base.common.JsonUtil;
import com.sliding.menu.SlidingMenu;
import com.sliding.menu.SlidingMenuItem;
import com.sliding.menu.SlidingMenuListener;
import com.meldenix.ihelper2.J_recharge_online.ui.RechargeOnlineActivity;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.model.WeatherInfo;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;
import com.meldenix.ihelper2.util.SlideShowView;
import com.meldenix.ihelper2.util.StickyLayout;
import com.meldenix.ihelper2.util.TouchListener;
import com.meldenix.ihelper2.util.UpdateChecker;
import com.meldenix.ihelper2.util.WeatherUrlUtil;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TouchListener so the StickyLayout can ask shouldGiveUpTouch whether to release a
 * touch, and AMapLocationListener so it receives the location fix requested in
 * startLocationListening.
 */
public class MainActivity extends CommonActivity implements View.OnClickListener, AMapLocationListener, TouchListener{
	private int tabIndex = 0;
	
	private Thread workerThread = null;
	private RelativeLayout couponLayout,businessesLayout,serviceLayout,bbsLayout;
	private TextView titleView ;
	private SlideShowView slideShowView;
	
	public String accountChargeDesc;
	public String clickName;
	
	/**
	 * Selects the layout in refreshCommunityView and the target of the blur tile in onClick: 0
	 * gives the park layout, 1 the community layout, and any other value changes no visibility in
	 * either place.
	 */
	public int currentTab;
	private boolean locationPending = false;
	List<Community> shopList;
	/**
	 * Holds the last non-null fix passed to onLocationChanged.
	 */
	AMapLocation lastLocation;

	/**
	 * Starts true and is cleared by loadUserPreferences, which onCreate calls near its end, so it
	 * stays true only during the first part of creation.
	 */
	public boolean firstLoad = true;
	public boolean isLoaded = false;
	private int refreshCount = 0;
	/**
	 * Runs the location timeout posted by startLocationListening; onDestroy drops anything still
	 * pending on it.
	 */
	private Handler delayHandler = new Handler();
	
	/**
	 * Null whenever no location session is open. startLocationListening creates it only from null,
	 * and both stop paths set it back to null.
	 */
	private LocationManagerProxy locationManager = null;
	String serviceUrl = "";

	private ImageView goBackIcon, downIcon;
	private LinearLayout announceLayout ,donghuLayout, mainLayout, dsLayout,dongshengLayout,galleryPointLayout;
	ImageView galleryImage;
	private TextView announceTitle, announceDetail;
	private TextView sqhdText;
	private RelativeLayout sqhdLayout ,xyzpLayout;
	LinearLayout recommendLayout;
	SlidingMenu slidingMenu;
	private SlidingMenuItem userHeadItem,loginItem,communityItem,cardItem,couponItem,orderItem,settingsItem;
	private SlidingMenuItem homeItem,lifeItem,moveItem,repairItem,phoneItem,lotteryItem,expressItem,busQueryItem,
	subwayItem,unlockItem,guideItem,carpoolItem,trainItem,violationItem,planeItem;
	/**
	 * Refers only to the row most recently inflated by refreshBusinessList; each row's child views
	 * are reached through local lookups there.
	 */
	private View businessItemView; 
	private RelativeLayout dongsheng1Layout,dongsheng2Layout,dongsheng3Layout,dongsheng4Layout,dongsheng5Layout,dongsheng6Layout,
	dongsheng7Layout,dongsheng8Layout;
	private LinearLayout blurLayout,epressLayout,transportLayout,subwayLayout,guideLayout,passengerLayout,tab1Layout,tab2Layout,tab3Layout;
	private TextView blurText,guideText;
	private ImageView blurIcon,guideIcon;
	TextView weather1Data, weather2Data, weather3Data;
	TextView weather1Weather, weather2Weather, weather3Weather;
	TextView weather1Temper, weather2Temper, weather3Temper;
	TextView weather1Wind, weather2Wind, weather3Wind;
	ImageView weather1Icon, weather2Icon, weather3Icon;
	/**
	 * Replaced by a new list on every fetchWeatherForecast call and then shown by
	 * WeatherDisplayTask.
	 */
	List<WeatherInfo> forecastList;
	public WebView webView;
	/**
	 * loadWebPage loads whatever this holds at the moment it is called.
	 */
	String currentUrl; 	
	String cityName = "";
	public boolean autoScroll;
	/**
	 * Rows rendered by refreshBusinessList; each entry's store type decides what its second text
	 * line shows.
	 */
	List<Coupon2> businessData;
	
	/**
	 * Reassigned by each pager setup method, so after onCreate it refers to the second pager's
	 * list, while each adapter keeps the list it was given.
	 */
	private List<View> pageViews;
	public ViewPager viewPager;
	public ViewPager viewPager1;
	/**
	 * Starting page for both pagers.
	 */
	public int selectedPage = 0;
	
	StickyLayout stickyLayout;
	public ScrollView scrollView;
	/**
	 * Hosts the activities embedded as pager pages. It is created and sent dispatchCreate in
	 * onCreate before either pager is built, and sent dispatchDestroy in onDestroy.
	 */
	private LocalActivityManager localActivityManager;
	
	/**
	 * mainHandler, communityHandler, bannerHandler and announceHandler are cleared in onDestroy;
	 * mainHandler also receives message 274 during onCreate.
	 */
	private Handler mainHandler = new MainHandler(this);
	Handler weatherHandler = new PayUrlHandler(this);
	private SlidingMenuListener menuListener = new EmptyCallbackListener(this);
	Handler communityHandler = new ConfigMessageHandler(this);
	Handler bannerHandler = new CompanyHandler(this);
	Handler announceHandler = new StoreHandler(this);
	/**
	 * Posted on delayHandler 12 seconds after a location session starts.
	 */
	private Runnable locationTimeout = new DismissRunnable(this);
	private final LocationListener locationListener = new LocationUpdateListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		ActivityHelper.register(this);
		setContentView(R.layout.main);
		
		// The true flag creates the manager in single-activity mode; it must receive
		// dispatchCreate before setupFirstPager and setupSecondPager start pages in it.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		
		goBackIcon = (ImageView) findViewById(R.id.goBackIv);
		goBackIcon.setImageResource(R.drawable.home_page_icon);
		// This listener is replaced further down, because a later lookup of goBackIv attaches
		// MainPageClickListener to the same view.
		goBackIcon.setOnClickListener(this);
		goBackIcon.setVisibility(View.VISIBLE);
		
		/******************  滑动视图   ******************/
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setBackgroundImage(R.drawable.menu_background);
        slidingMenu.attachToActivity(this);
        slidingMenu.setMenuListener(this.menuListener);
        slidingMenu.setScaleValue(0.5f);
        slidingMenu.setDragMode(1);
        //设置视图
        userHeadItem = new SlidingMenuItem(this, R.drawable.touxiang, "", "");
        loginItem = new SlidingMenuItem(this, "立即登录/注册");
        communityItem = new SlidingMenuItem(this, R.drawable.icoshequ, "我的社区");
        cardItem = new SlidingMenuItem(this, R.drawable.icokabao, "我的卡包");
        couponItem = new SlidingMenuItem(this, R.drawable.icoyouhuiquan, "我的优惠券");
        orderItem = new SlidingMenuItem(this, R.drawable.icodingdan, "我的订单");
        settingsItem = new SlidingMenuItem(this, R.drawable.icoshezhi, "设置");
        
        userHeadItem.setOnClickListener(this);
        loginItem.setOnClickListener(this);
        communityItem.setOnClickListener(this);
        cardItem.setOnClickListener(this);
        couponItem.setOnClickListener(this);
        orderItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        
        slidingMenu.addMenuItem(userHeadItem, 0);
		slidingMenu.addMenuItem(loginItem, 0);
		slidingMenu.addMenuItem(communityItem, 0);
		slidingMenu.addMenuItem(cardItem, 0);
		slidingMenu.addMenuItem(couponItem, 0);
		slidingMenu.addMenuItem(orderItem, 0);
		slidingMenu.addMenuItem(settingsItem, 0);
		
		homeItem = new SlidingMenuItem(this, R.drawable.jiazheng, "家政");
		lifeItem = new SlidingMenuItem(this, R.drawable.blur, "生活缴费");
		moveItem = new SlidingMenuItem(this, R.drawable.banjia, "搬家");
		repairItem = new SlidingMenuItem(this, R.drawable.weixiu, "维修");
		phoneItem = new SlidingMenuItem(this, R.drawable.two_smartphones, "话费充值");
		lotteryItem = new SlidingMenuItem(this, R.drawable.caipiao, "彩票");
		expressItem = new SlidingMenuItem(this, R.drawable.kuaidi, "快递");
		busQueryItem = new SlidingMenuItem(this, R.drawable.gongjiao, "公共查询");
		subwayItem = new SlidingMenuItem(this, R.drawable.subway, "地铁");
		unlockItem = new SlidingMenuItem(this, R.drawable.kaisuo, "开锁");
		guideItem = new SlidingMenuItem(this, R.drawable.zhinan, "办事指南");
		carpoolItem = new SlidingMenuItem(this, R.drawable.car, "拼车");
		trainItem = new SlidingMenuItem(this, R.drawable.train, "火车");
		violationItem = new SlidingMenuItem(this, R.drawable.passenger, "违章查询");
		planeItem = new SlidingMenuItem(this, R.drawable.plane, "飞机");
		
		homeItem.setOnClickListener(this);
		lifeItem.setOnClickListener(this);
		moveItem.setOnClickListener(this);
		repairItem.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		lotteryItem.setOnClickListener(this);
		expressItem.setOnClickListener(this);
		busQueryItem.setOnClickListener(this);
		subwayItem.setOnClickListener(this);
		unlockItem.setOnClickListener(this);
		guideItem.setOnClickListener(this);
		carpoolItem.setOnClickListener(this);
		trainItem.setOnClickListener(this);
		violationItem.setOnClickListener(this);
		planeItem.setOnClickListener(this);
		
		slidingMenu.addMenuItem(homeItem, 1);
		slidingMenu.addMenuItem(lifeItem, 1);
		slidingMenu.addMenuItem(moveItem, 1);
		slidingMenu.addMenuItem(repairItem, 1);
		slidingMenu.addMenuItem(phoneItem, 1);
		slidingMenu.addMenuItem(lotteryItem, 1);
		slidingMenu.addMenuItem(expressItem, 1);
		slidingMenu.addMenuItem(busQueryItem, 1);
		slidingMenu.addMenuItem(subwayItem, 1);
		slidingMenu.addMenuItem(unlockItem, 1);
		slidingMenu.addMenuItem(guideItem, 1);
		slidingMenu.addMenuItem(carpoolItem, 1);
		slidingMenu.addMenuItem(trainItem, 1);
		slidingMenu.addMenuItem(violationItem, 1);
		slidingMenu.addMenuItem(planeItem, 1);
		
		
		// Because goBackIcon is the same goBackIv view, this replaces the listener set earlier, so
		// its clicks reach MainPageClickListener instead of onClick.
		findViewById(R.id.goBackIv).setOnClickListener(new MainPageClickListener(this));

		downIcon = (ImageView) findViewById(R.id.downIv);
		downIcon.setOnClickListener(this);
		// Starts invisible, although onClick still has a branch for downIv.
		downIcon.setVisibility(View.INVISIBLE);
		
		
	    stickyLayout = new StickyLayout(this);
	    stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
	    // Registers this activity so the StickyLayout can call shouldGiveUpTouch.
	    stickyLayout.setTouchListener(this);
    	scrollView =  (ScrollView) findViewById(R.id.scrollView);
	    
	    // getInfo runs before the title is set from com_name; reloadCommunity and onNewIntent keep
	    // the same order.
	    getInfo();
	    
		titleView = (TextView) findViewById(R.id.titleTV);
		titleView.setOnClickListener(this);
		Log.d(com_name, "\n");
		// When LocalVersion is false the title gets a test prefix, so a com_name of X shows as
		// testX.
		if (LocalVersion)
		{
			titleView.setText(com_name);
		}else
		{
			titleView.setText("test" + com_name);
		}
		
		// Throughout this class a user_id of 1 means signed out, so user info is fetched only for
		// a signed-in user.
		if (user_id != 1) {
			this.loadUserInfo();
		}
				
		weather1Data = (TextView) findViewById(R.id.weather1_data);
		weather2Data = (TextView) findViewById(R.id.weather2_data);
		weather3Data = (TextView) findViewById(R.id.weather3_data);
		weather1Weather = (TextView) findViewById(R.id.weather1_weather);
		weather2Weather = (TextView) findViewById(R.id.weather2_weather);
		weather3Weather = (TextView) findViewById(R.id.weather3_weather);
		weather1Temper = (TextView) findViewById(R.id.weather1_temper);
		weather2Temper = (TextView) findViewById(R.id.weather2_temper);
		weather3Temper = (TextView) findViewById(R.id.weather3_temper);
		weather1Wind = (TextView) findViewById(R.id.weather1_wind);
		weather2Wind = (TextView) findViewById(R.id.weather2_wind);
		weather3Wind = (TextView) findViewById(R.id.weather3_wind);
	    weather1Icon = (ImageView) findViewById(R.id.weather1_image);
	    weather2Icon = (ImageView) findViewById(R.id.weather2_image);
	    weather3Icon = (ImageView) findViewById(R.id.weather3_image);
		
		//点击东升服务
		dongsheng1Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl1);
		dongsheng2Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl2);
		dongsheng3Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl3);
		dongsheng4Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl4);
		dongsheng5Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl5);
		dongsheng6Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl6);
		dongsheng7Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl7);
		dongsheng8Layout = (RelativeLayout) findViewById(R.id.dongsheng_Rl8);
		
		dongsheng1Layout.setOnClickListener(this);
		dongsheng2Layout.setOnClickListener(this);
		dongsheng3Layout.setOnClickListener(this);
		dongsheng4Layout.setOnClickListener(this);
		dongsheng5Layout.setOnClickListener(this);
		dongsheng6Layout.setOnClickListener(this);
		dongsheng7Layout.setOnClickListener(this);
		dongsheng8Layout.setOnClickListener(this);
		
		blurLayout = (LinearLayout) findViewById(R.id.blur);			//生活缴费
		epressLayout = (LinearLayout) findViewById(R.id.epress);  	 //快递
		subwayLayout = (LinearLayout) findViewById(R.id.subway);    //地铁
		guideLayout = (LinearLayout) findViewById(R.id.their_guide);      //办事指南
		transportLayout= (LinearLayout) findViewById(R.id.transport_query);
		passengerLayout = (LinearLayout) findViewById(R.id.passenger);
		tab1Layout = (LinearLayout) findViewById(R.id.dh_tab1);
		tab2Layout = (LinearLayout) findViewById(R.id.dh_tab2);
		tab3Layout = (LinearLayout) findViewById(R.id.dh_tab3);
		
		
		blurLayout.setOnClickListener(this);
		epressLayout.setOnClickListener(this);
		transportLayout.setOnClickListener(this);
		subwayLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		passengerLayout.setOnClickListener(this);
		
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
		tab3Layout.setOnClickListener(this);
		
		announceLayout = (LinearLayout) findViewById(R.id.community_Announce);
		announceLayout.setOnClickListener(this);
		donghuLayout = (LinearLayout) findViewById(R.id.community_donghu);
		mainLayout = (LinearLayout) findViewById(R.id.community_main);
		
		dsLayout = (LinearLayout) findViewById(R.id.community_ds);

		dongshengLayout = (LinearLayout) findViewById(R.id.ihelper_dongsheng);
		sqhdLayout = (RelativeLayout) findViewById(R.id.donghu_sqhd);
		sqhdLayout.setOnClickListener(this);
		xyzpLayout = (RelativeLayout) findViewById(R.id.donghu_xyzp);
		xyzpLayout.setOnClickListener(this);
		
		//点击互惠商家，优惠活动，物业服务，物业论坛
		businessesLayout = (RelativeLayout) findViewById(R.id.yuanqu_businesses);
		businessesLayout.setOnClickListener(this);
		couponLayout = (RelativeLayout) findViewById(R.id.yuanqu_coupon);
		couponLayout.setOnClickListener(this);
		serviceLayout = (RelativeLayout) findViewById(R.id.yuanqu_service);
		serviceLayout.setOnClickListener(this);
		bbsLayout = (RelativeLayout) findViewById(R.id.yuanqu_bbs);
		bbsLayout.setOnClickListener(this);
		
		announceTitle =  (TextView) findViewById(R.id.titleTv);
		announceDetail =  (TextView) findViewById(R.id.detailTv);

		slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		// The slideshow is registered with addIgnoredView, as both pagers are later in their setup
		// methods.
		slidingMenu.addIgnoredView(slideShowView);
		galleryImage = (ImageView) findViewById(R.id.gallery_linear);
		galleryPointLayout = (LinearLayout) findViewById(R.id.gallery_point_linear);
		
		recommendLayout = (LinearLayout) findViewById(R.id.recommend_LL);
		
		// sendEmptyMessage queues message 274 instead of handling it inline; its handling is
		// defined in MainHandler.
		mainHandler.sendEmptyMessage(274);
		
		// The version check runs in check mode 1 with manual check enabled and is keyed by the
		// current user_id.
		UpdateChecker checker = new UpdateChecker(this);
		checker.setCheckMode(1);
		checker.setManualCheck(true);
		checker.fetchVersion(user_id);
		
		// fetchCommunityData runs MainRefreshRunnable on a new thread, and loadCommunityInfo
		// starts StoreDataFetchThread right after it, so the two fetches run at the same time with
		// no ordering between them.
		fetchCommunityData();
		
		loadCommunityInfo();
		// Both pagers must exist before refreshCommunityView runs, because it sets their
		// visibility without null checks.
		setupFirstPager();
		setupSecondPager();
		startLocationListening();
		//放入到SharedPreferences里面
		SharedPreferences sp = getSharedPreferences("MyUserInfo", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("login_status", 1);
		editor.commit();
	    setCont(this);
 		 //读取用户设置
		loadUserPreferences();
		
		// The view gets JavaScript, file access and script-opened windows, with network images
		// blocked, before the clients are attached; nothing loads until loadWebPage is called.
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Before 4.2 a page's script could call every public method through the bridge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "android_main");
		
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setAllowFileAccess(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    MainChromeClient webChromeClient = new MainChromeClient(this);
	    webView.setWebChromeClient(webChromeClient);
		MainWebViewClient webViewClient = new MainWebViewClient(this);
    	webView.setWebViewClient(webViewClient);
	}
	
	/**
	 * Loads currentUrl as it stands at call time.
	 */
	public void loadWebPage()
	{
		webView.loadUrl(currentUrl);
	}
	
	/**
	 * Each call starts a new MainDataThread.
	 */
	final void startInitThread() {
		new MainDataThread(this).start();
	}
	//刷新recommendlayout中的便民商家
	public void refreshBusinessList() {
		// All rows are removed first, so each call rebuilds the list from businessData instead of
		// appending to it; businessData must be non-null here.
		recommendLayout.removeAllViews();
		int len = businessData.size();
		for(int i = 0;i < len; i ++ ) {
			businessItemView = View.inflate(this, R.layout.donghu_business_item, null);
			recommendLayout.addView(businessItemView);
			ImageView businessImage = (ImageView) businessItemView.findViewById(R.id.business_imageUrl); //商家图片
			TextView businessName = (TextView) businessItemView.findViewById(R.id.business_name);     //商家名称
			TextView businessGrade = (TextView) businessItemView.findViewById(R.id.business_grade);    //商家简介
			TextView businessComment = (TextView) businessItemView.findViewById(R.id.business_comment);//评论数量
			TextView businessAddress = (TextView) businessItemView.findViewById(R.id.business_address);//商家地址或电话
			LinearLayout businessLayout = (LinearLayout) businessItemView.findViewById(R.id.business_ll);
			
			String imageUrl = businessData.get(i).getAdImage();
			String name = businessData.get(i).getStoreName();
			String grade = businessData.get(i).getTitle();
			String address = businessData.get(i).getAddress();
			String clickName = businessData.get(i).getStoreType();
			String phoneNum = businessData.get(i).getTel();
			
			businessComment.setVisibility(View.INVISIBLE);
			businessName.setText(name);
			// Titles longer than 15 characters are cut to their first 14 with no ellipsis, so a
			// 20-character title shows 14 characters.
			if(grade.length() >15 ){
				grade = grade.substring(0, 14);
			}
			businessGrade.setText(grade);
			// The store type picks the second line: global shows the service phone, community and
			// choujiang show the address, and any other type leaves the layout's default text.
			if(clickName.equals("global")) {
				businessAddress.setText("客服电话：" + phoneNum);
			} else if(clickName.equals("community")) {
				// Addresses longer than 12 characters keep their first 11 plus an ellipsis, so a
				// 20-character address displays as 14 characters in all.
				if(address.length() > 12) {
					address = address.substring(0, 11) + "...";
				}
				businessAddress.setText("地址：" + address);
			} else if(clickName.equals("choujiang")) {
				if(address.length() > 12) {
					address = address.substring(0, 11) + "...";
				}
				businessAddress.setText("地址：" + address);
			} 
			// The URL is stored as the view's tag before loading. A non-null drawable from load is
			// drawn at once; otherwise the image is left to MainBusinessImageCallback.
			ImageLoader imageLoader = new ImageLoader();
			String imageurl = imageUrl;
          	businessImage.setTag(imageurl);
          	Drawable opinionImageDrawable = imageLoader.load(imageurl, new MainBusinessImageCallback(this, businessImage));
          	if(opinionImageDrawable != null)
              businessImage.setImageBitmap(((BitmapDrawable) opinionImageDrawable).getBitmap());
			
			// Each row's listener gets its own index and store type, fixed when the row is built.
			businessLayout.setOnClickListener(new MainBusinessClickListener(this, i, clickName));
			
		}
	}
	
	/**
	 * Runs the same reload as onNewIntent: it refreshes info and title, starts the store and
	 * announcement fetches, shows a progress dialog and closes the side menu.
	 */
	protected void reloadCommunity() {
		Log.d("调用了", "\n");
		getInfo();
		if (LocalVersion)
		{
			titleView.setText(com_name);
		}else
		{
			titleView.setText("test" + com_name);
		}

		loadCommunityInfo();
		loadAnnounce();
		showProgressDialog(this, "正在加载社区首页");
		slidingMenu.closeMenu();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getInfo();
		if (LocalVersion)
		{
			titleView.setText(com_name);
		}else
		{
			titleView.setText("test" + com_name);
		}
		//重新设置社区请求
		loadCommunityInfo();
		loadAnnounce();
		showProgressDialog(this, "正在加载社区首页");
		slidingMenu.closeMenu();
	}
	
	/**
	 * Runs MainRefreshRunnable on a plain new thread.
	 */
	private void fetchCommunityData() {
		new Thread(new MainRefreshRunnable(this)).start();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 触摸事件交给侧滑菜单分发
		return slidingMenu.dispatchTouchEvent(event);
	}
	
	/**
	 * Does blocking network I/O and posts its result with runOnUiThread, so it has to run on a
	 * worker thread.
	 */
	final void fetchWeatherForecast() {
		// The city code and the forecast type are fixed arguments to WeatherUrlUtil.
		String weatherUrl = WeatherUrlUtil.getWeatherUrl("101010100", "forecast3d");
		Log.d(weatherUrl,"\n");
		URL url;
		HttpURLConnection connection;
		try {
			url = new URL(weatherUrl);
			try{
				// The nested try blocks handle three separate failures: a malformed URL, failure
				// to open the connection, and any error while connecting or reading. Each one logs
				// and returns without posting WeatherDisplayTask.
				connection = (HttpURLConnection) url.openConnection();
				try{
					connection.connect();
					InputStream is = connection.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					StringBuilder strBuilder = new StringBuilder();
					String line="";
					// The whole body is joined into one string and line breaks are dropped.
					while((line = reader.readLine()) != null){
						strBuilder.append(line);
					}
					String jsondata2 = new String(strBuilder);
					Log.d(jsondata2, "\n");
					
					// The list is replaced before parsing, so an earlier forecast is never kept.
					forecastList = new ArrayList<WeatherInfo>();
					try {
						JSONObject jsonObject = new JSONObject(jsondata2);
						// The members c and f are read as strings and parsed again as JSON; the f1
						// array inside f supplies the forecast entries.
						String cInfo = JsonUtil.getString(jsonObject, "c");
						String fInfo = JsonUtil.getString(jsonObject, "f");
						JSONObject jsonObject2 = new JSONObject(cInfo);
						JSONObject jsonObject3 = new JSONObject(fInfo);
						String f0 = JsonUtil.getString(jsonObject3, "f0");
						JSONArray array = jsonObject3.getJSONArray("f1");
						int len = array.length();
						// Each f1 element's fa to fi strings are copied unchanged into one
						// WeatherInfo; an empty array leaves forecastList empty.
						for(int i = 0; i< len; i++){
							WeatherInfo info = new WeatherInfo();
							JSONObject obj = array.getJSONObject(i);
                            
							String strFFa = JsonUtil.getString(obj, "fa");
                            String strFFb = JsonUtil.getString(obj, "fb");   
                            String strFFc = JsonUtil.getString(obj, "fc");
                            String strFFd = JsonUtil.getString(obj, "fd");
                            String strFFe = JsonUtil.getString(obj, "fe");
                            String strFFf = JsonUtil.getString(obj, "ff");
                            String strFFg = JsonUtil.getString(obj, "fg");
                            String strFFh = JsonUtil.getString(obj, "fh");
                            String strFFi = JsonUtil.getString(obj, "fi");
                            
                            info.setFa(strFFa);
                            info.setFb(strFFb);
                            info.setFc(strFFc);
                            info.setFd(strFFd);
                            info.setFe(strFFe);
                            info.setFf(strFFf);
                            info.setFg(strFFg);
                            info.setFh(strFFh);
                            info.setFi(strFFi);
                            
                            forecastList.add(info);							
							
						}
					} catch (JSONException e) {
						// A JSON error keeps any entries already added, and WeatherDisplayTask is
						// still posted afterwards.
						e.printStackTrace();
					}finally{
						if(reader != null){
							reader.close();
							is.close();
						}
					}
					// The display task is posted to the UI thread because this method itself runs
					// off it.
					runOnUiThread(new WeatherDisplayTask(this));
					reader.close();
				}catch(Exception e){
					e.printStackTrace();
					Log.d("connect failed", "\n");
				}
			} catch(IOException e){
				Log.d("build failed", "\n");
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			Log.d("build url failed", "\n");
			e.printStackTrace();
		}		
	}
	
	// 滚动视图在顶部时才让出触摸事件
	@Override
	public boolean shouldGiveUpTouch(MotionEvent event) {
		// Only the scroll offset is checked and the event is not read; any offset above zero keeps
		// the touch.
		if(scrollView.getScrollY() == 0){
			return true;
		} else {
			return false;
		}
	}
	public void startAdLoad() {
	    // Starts the same HomepageFetchThread class that loadAnnounce starts.
	    new HomepageFetchThread(this).start();
	 }
	 
	/**
	 * Changes views directly, so it must run on the UI thread. It picks the tile layout from
	 * currentTab and com_id, then fills in the newest announcement and the ad banner.
	 */
	final void refreshCommunityView() {
		System.out.println("切换社区"+currentTab);
		blurText = (TextView) findViewById(R.id.blurTv);
		blurIcon = (ImageView) findViewById(R.id.blurIv);
		guideText = (TextView) findViewById(R.id.their_guideTv);
		guideIcon = (ImageView) findViewById(R.id.their_guideIv);
		sqhdText = (TextView) findViewById(R.id.donghu_sqhdTv);
		LinearLayout bianmingLayout = (LinearLayout) findViewById(R.id.donghu_ll);
		
		// Tab 0 shows the park block and hides both pagers; the shared tiles are relabelled as
		// coupons and service guide.
		if(currentTab == 0){		//显示优惠券，办事指南
			dongshengLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			viewPager1.setVisibility(View.GONE);
			bianmingLayout.setVisibility(View.GONE);
			announceLayout.setVisibility(View.GONE);
			donghuLayout.setVisibility(View.VISIBLE);
			blurText.setText("优惠券");
			blurIcon.setImageResource(R.drawable.youhui);
			guideText.setText("办事指南");
			guideIcon.setImageResource(R.drawable.zhinan);
			sqhdText.setText("公告专栏");
		}
	    else if(currentTab == 1) {
			// For tab 1, com_id 67 shows the two-page viewPager and any other community shows the
			// one-page viewPager1; the tile labels are the same in both cases.
			if(com_id == 67) {
				dongshengLayout.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);
				viewPager1.setVisibility(View.GONE);
				bianmingLayout.setVisibility(View.GONE);
				announceLayout.setVisibility(View.GONE);
				donghuLayout.setVisibility(View.VISIBLE);
				blurText.setText("生活缴费");
				blurIcon.setImageResource(R.drawable.blur);
				guideText.setText("优惠券");
				guideIcon.setImageResource(R.drawable.youhui);
				sqhdText.setText("社区活动");
			} else {
				dongshengLayout.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				viewPager1.setVisibility(View.VISIBLE);
				bianmingLayout.setVisibility(View.GONE);
				announceLayout.setVisibility(View.GONE);
				donghuLayout.setVisibility(View.VISIBLE);
				blurText.setText("生活缴费");
				blurIcon.setImageResource(R.drawable.blur);
				guideText.setText("优惠券");
				guideIcon.setImageResource(R.drawable.youhui);
				sqhdText.setText("社区活动");
			}
		}
	    // Every refresh starts another HomepageFetchThread.
	    startAdLoad();
		if(currentTab == 1){
			announceTitle.setText("社区公告");
		}
		else if(currentTab == 0){
			announceTitle.setText("园区公告");
		}
		
		if (announceList != null) {
			if(announceList.size() != 0){
				
				SharedPreferences shared = this.getSharedPreferences("Announce", Context.MODE_PRIVATE);
				// The Announce preferences map each announcement id to itself once its dialog has
				// been shown. A missing key reads as 0, so the dialog appears only the first time
				// a given newest announcement is displayed.
				if(shared.getInt(announceList.get(0).getId() + "", 0) == 0) {
					showAnnounceDialog();
					SharedPreferences.Editor editor = shared.edit();
					editor.putInt(announceList.get(0).getId() + "", announceList.get(0).getId());
					editor.commit();
				}
				String message = announceList.get(0).getContent();
				announceTitle.setText(announceList.get(0).getTitle());
				
				//去掉空白字符和\t \r \n
				if (message != null) {
					// Removes all whitespace, so a message of a, space, b, newline, c becomes abc.
					message = Pattern.compile("\\s*|\t|\r|\n").matcher(message).replaceAll("");
				}

				// Messages of 40 or more characters are cut to 39, and every message gets an
				// ellipsis, so a 50-character message shows 39 characters followed by three dots.
				if(message.length() >= 40){
					message = message.substring(0, 39);
					announceDetail.setText(message+"...");
				}else {
					announceDetail.setText(message+"...");
				}
			} else {
				// Reached when the list exists but is empty; a null list leaves the detail text
				// unchanged.
				announceDetail.setText("暂无新通告!");
			}
		}
		
		if(adImageList != null) {
			// An empty ad list gets one placeholder image with id 11, which sends it into the
			// single-image branch below; a null list skips both blocks.
			if(adImageList.size() == 0) {
				AdImage adImage = new AdImage();
				adImage.setImageUrl("http://203.0.113.10/photo/ad/201405/13994337718694.png");
				adImage.setId(11);
				adImageList.add(adImage);
				Log.d("添加图片onResume", "\n");
			}
		}
		if(adImageList != null)
		if(adImageList.size() != 0) {
			// More than one image uses the slideshow; exactly one shows a static image with a
			// single indicator dot.
			if(adImageList.size() > 1) {//轮播图片
				slideShowView.setVisibility(View.VISIBLE);
				galleryImage.setVisibility(View.GONE);
				galleryPointLayout.setVisibility(View.GONE);
				slideShowView.setImages(this, adImageList);
			} else if(adImageList.size() == 1){
				slideShowView.setVisibility(View.GONE);
				galleryImage.setVisibility(View.VISIBLE);
				String image = adImageList.get(0).getImageUrl();
				galleryImage.setTag(image);
              	ImageLoader imageLoader = new ImageLoader();
              	// A non-null drawable from load is drawn at once; otherwise the image is left to
              	// MainImageCallback.
              	Drawable imageDrawable = imageLoader.load(image, new MainImageCallback(this));
              	if(imageDrawable != null){
              	     Bitmap bitmap = ((BitmapDrawable) imageDrawable).getBitmap();
              	     galleryImage.setImageBitmap(bitmap);
              	}
              	
              	galleryImage.setOnClickListener(new AdBannerClickListener(this));
				
				galleryPointLayout.setVisibility(View.VISIBLE);
				galleryPointLayout.removeAllViews();
				// 0x00000000 is fully transparent ARGB, so only the single dot shows.
				galleryPointLayout.setBackgroundColor(0x00000000);
				
				ImageView pointView = new ImageView(this);
				pointView.setBackgroundResource(R.drawable.feature_point_cur);
				galleryPointLayout.addView(pointView);
			}
		}
	}
	/**
	 * Started from onCreate only when user_id is not 1.
	 */
	private void loadUserInfo(){
		new UserInfoFetchThread(this).start();
	}
	private void loadCommunityInfo(){
		new StoreDataFetchThread(this).start();
	}

	/**
	 * Called from onLocationChanged, onActivityResult and both reload paths; each call starts a
	 * new HomepageFetchThread.
	 */
	public void loadAnnounce(){
		new HomepageFetchThread(this).start();
	}
	
	/**
	 * onClick calls this before opening a screen. Indexes 0 to 15 are each assigned to one tile or
	 * menu entry, and it starts a MainColumnTraceThread with that index.
	 */
	public void loadTabData(int clickIndex){
		new MainColumnTraceThread(this, clickIndex).start();
	}

	
	/**
	 * 获取本机ip地址
	 */
	public static String getLocalIpAddress() {  
        // Walks every interface and its addresses in enumeration order and returns the first
        // non-loopback IPv4 address as text. It returns null when none is found or when listing
        // the interfaces throws SocketException.
        try {  
            for (Enumeration<NetworkInterface> en = NetworkInterface  
                    .getNetworkInterfaces(); en.hasMoreElements();) {  
                NetworkInterface intf = en.nextElement();  
                for (Enumeration<InetAddress> enumIpAddr = intf  
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {  
                    InetAddress inetAddress = enumIpAddr.nextElement();  
                    if (!inetAddress.isLoopbackAddress()) {  
                        if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {  
                            return inetAddress.getHostAddress().toString();  
                        }  
                    }  
                }  
            }  
        } catch (SocketException ex) {  
        }  
        return null;  
    }
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		// Preferences are read again on every resume, so values saved while another screen was in
		// front reach the side menu.
		super.onResume();
		//读取用户设置
		loadUserPreferences();
	}
	
	public void loadUserPreferences() {
		// Reads the MyUserInfo file, the same file onCreate writes login_status to; each missing
		// key comes back as an empty string and is skipped.
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"MyUserInfo", Context.MODE_PRIVATE);
		String headicon2 = sharedPreferences.getString("head_image", "");
		String mobile = sharedPreferences.getString("mobile", "");
		String nickname = sharedPreferences.getString("nickname", "");
		Log.d("读了"+headicon2, "\n");
		// head_image holds Base64 text of an encoded image. It is decoded to bytes, turned into a
		// bitmap and given rounded corners with radius 2 before it becomes the menu avatar.
		if (!headicon2.equals("")) {
			System.out.println("读了");
			byte[] decode = Base64Util.decode(headicon2);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length); 
			
			Bitmap bmap=PersonalDataActivity.getRoundedCornerBitmap(bitmap,2.0f);
			userHeadItem.setIcon(bmap);
		}
		if (!mobile.equals("")) {
			loginItem.setTitle(mobile);
		}
		Log.i("nickname读了"+nickname, "\n");
		// The nickname is applied after the mobile number, so when both are stored the login item
		// shows the nickname.
		if (!nickname.equals("")) {
			loginItem.setTitle(nickname);
		}
		
		firstLoad = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isFinishing tells the embedded page activities whether this is a final destroy or only a
		// configuration change.
		localActivityManager.dispatchDestroy(isFinishing());
		
		// Pending messages and runnables on these handlers are dropped so they do not run against
		// a destroyed activity; this includes the location timeout on delayHandler.
		mainHandler.removeCallbacksAndMessages(null);
		delayHandler.removeCallbacksAndMessages(null);
		announceHandler.removeCallbacksAndMessages(null);
		bannerHandler.removeCallbacksAndMessages(null);
		communityHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Tiles are matched by view id and side-menu items by object identity, and several branches
	 * accept either. A second, separate chain for the account menu items runs after the first one.
	 */
	@Override
	public void onClick(View view) {
		
		int id = view.getId();
		
		// Only the newest announcement, at index 0, is opened. Type 0 opens the full text, 1 a
		// link page with its url, and 2 WenjuanActivity with from set to 1; other types, and a
		// null or empty list, do nothing.
		if (id == R.id.community_Announce) {
			
			if (announceList != null) {
				if(announceList.size() != 0){
					long sid = announceList.get(0).getId();
					String title = announceList.get(0).getTitle();
					String message = announceList.get(0).getContent();
					String time = announceList.get(0).getAddTime();
					int type = announceList.get(0).getType();
					String url = announceList.get(0).getLink();
					
					if(type == 0){
					Intent intent = new Intent(MainActivity.this, AnnounceDetailActivity.class);
					intent.putExtra("NOTIFICATION_ID", sid);
					intent.putExtra("NOTIFICATION_API_KEY", "");
					intent.putExtra("NOTIFICATION_TITLE", title);
					intent.putExtra("NOTIFICATION_TIME", time);
					intent.putExtra("NOTIFICATION_MESSAGE", message);
					intent.putExtra("NOTIFICATION_SIGN", "");
					intent.putExtra("NOTIFICATION_STATUS", "");
					this.startActivity(intent);
					}
					else if(type == 1)
					{
						Intent intent = new Intent(MainActivity.this,
								AnnounceDsDetailActivity.class);
						intent.putExtra("url", url);
						this.startActivity(intent);
					}
					else if(type == 2)
					{
						Intent intent = new Intent(MainActivity.this,
								WenjuanActivity.class);
						intent.putExtra("from", 1);
						this.startActivity(intent);
					}
				}
			}
		}
		else if (id == R.id.donghu_sqhd) {
			loadTabData(0);
			final Intent intent = new Intent(this,AnnounceActivity.class);
			this.startActivity(intent);
		}
		else if (id == R.id.donghu_xyzp) {
			loadTabData(1);			
			final Intent intent = new Intent(this,ChoujiangActivity.class);
			this.startActivity(intent);
		}
		
		else if(view.getId() == R.id.dongsheng_Rl1) {
			
			loadTabData(2);
			// com_id 46 opens ZhuanshuKejiActivity; every other community opens ZzServiceActivity.
			if(com_id == 46) {
				final Intent intent = new Intent(this,ZhuanshuKejiActivity.class);
				this.startActivity(intent);
			} else {
				final Intent intent = new Intent(this,ZzServiceActivity.class);
				this.startActivity(intent);
			}
		} else if(view.getId() == R.id.dongsheng_Rl2) {
			// Tiles 2 and 5 only record their index and show a not-yet-available toast.
			loadTabData(3);
			  Toast.makeText(MainActivity.this, "该服务暂未开通", Toast.LENGTH_SHORT).show();

		} else if(view.getId() == R.id.dongsheng_Rl3) {
			loadTabData(4);
			final Intent intent = new Intent(this,BusinessServiceActivity.class);
			startActivity(intent);

		}else if(view.getId() == R.id.dongsheng_Rl4) {
			loadTabData(5);
			// This gate is shared by several tiles: signed-out users go to LoginActivity,
			// signed-in users without if_allow go to ActivationAccountActivity with status 0, and
			// only the rest reach the service.
			if (user_id == 1)
			{
 				final Intent intent=new Intent(this,LoginActivity.class);
				this.startActivity(intent);	
			}
			else if (!if_allow)
 			{
 				final Intent intent=new Intent(this,ActivationAccountActivity.class);
 				intent.putExtra("status", 0);
 				this.startActivity(intent);		
 			}else {
				final Intent intent = new Intent(this,BusinessActivity.class);
				intent.putExtra("clickname", "周边商家");
				this.startActivity(intent);
			}
 			
			
		} else if(view.getId() == R.id.dongsheng_Rl5) {
			loadTabData(6);
			  Toast.makeText(MainActivity.this, "该服务暂未开通", Toast.LENGTH_SHORT).show();
		} else if(view.getId() == R.id.dongsheng_Rl6) {
			loadTabData(7);
			final Intent intent = new Intent(this,BanshiActivity.class);
			intent.putExtra("service_name", "公益活动");
			this.startActivity(intent);

		} else if(view.getId() == R.id.dongsheng_Rl7) {
			//东升wifi
			loadTabData(8);
			final Intent intent=new Intent(this,DongshengWifiActivity.class);
			this.startActivity(intent);
		} else if(view.getId() == R.id.dongsheng_Rl8) {
			//便民充值
			loadTabData(9);
			if (user_id == 1)
			{
 				final Intent intent=new Intent(this,LoginActivity.class);
				this.startActivity(intent);	
			}
			else if (!if_allow)
 			{
 				final Intent intent=new Intent(this,ActivationAccountActivity.class);
 				intent.putExtra("status", 0);
 				this.startActivity(intent);		
 			}else {
				final Intent intent = new Intent(this,RechargeOnlineActivity.class);
				intent.putExtra("account_charge_desc", accountChargeDesc);
				this.startActivity(intent);
			}
		} else if(view.getId() == R.id.yuanqu_coupon) {
			//园区优惠券
			if (user_id == 1)
			{
 				// Unlike the gates above, the signed-out path here also finishes this activity
 				// after starting LoginActivity.
 				final Intent intent=new Intent(this,LoginActivity.class);
				this.startActivity(intent);	
 				finish();
			}
			else if (!if_allow)
 			{
 				final Intent intent=new Intent(this,ActivationAccountActivity.class);
 				intent.putExtra("status", 0);
 				this.startActivity(intent);		
 			}else if(com_id == 1){
				// Only com_id 1 passes coordinates, as text taken from the latitude and longitude
				// fields that onLocationChanged sets; every other community passes empty strings.
				final Intent intent = new Intent(this,BusinessActivity.class);
				intent.putExtra("longitude", longitude+"");
				intent.putExtra("latitude", latitude+"");
				intent.putExtra("clickname", "优惠活动");
				this.startActivity(intent);
				
			} else {
				final Intent intent = new Intent(this,BusinessActivity.class);
					intent.putExtra("longitude", "");
					intent.putExtra("latitude", "");	
				
				intent.putExtra("clickname", "优惠活动");

				this.startActivity(intent);
				
			}
			
		} else if(view.getId() == R.id.yuanqu_businesses) {
			//园区互惠商家
			if (user_id == 1)
			{
 				final Intent intent=new Intent(this,LoginActivity.class);
				this.startActivity(intent);	
 				finish();
			}
			else if (!if_allow)
 			{
 				final Intent intent=new Intent(this,ActivationAccountActivity.class);
 				intent.putExtra("status", 0);
 				this.startActivity(intent);		
 			}else if(com_id == 1){
				final Intent intent = new Intent(this,BusinessActivity.class);
				intent.putExtra("longitude", longitude+"");
				intent.putExtra("latitude", latitude+"");
				intent.putExtra("clickname", "周边商家");
				this.startActivity(intent);
				
			} else {
				final Intent intent = new Intent(this,BusinessActivity.class);
				intent.putExtra("longitude", "");
				intent.putExtra("latitude", "");		
				
				intent.putExtra("clickname", "周边商家");

				this.startActivity(intent);
				
			}						
		} else if(view.getId() == R.id.yuanqu_service) {
			//园区物业服务
			if (user_id == 1) 
			{
				// Signed-out users get a toast, and com_id 1 is told property service is
				// unavailable before any screen opens.
				Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			} 
			else if(com_id == 1) {
				  Toast.makeText(MainActivity.this, "该社区物业服务未开通", Toast.LENGTH_SHORT).show();
			}
			else {		
				//物业服务
				final Intent intent = new Intent(this,BusinessServiceActivity.class);
				startActivity(intent);
				
			}
		} else if(view.getId() == R.id.yuanqu_bbs) {
			//园区物业论坛
			  Toast.makeText(MainActivity.this, "该模块暂未开通", Toast.LENGTH_SHORT).show();

		}
		else if(id == R.id.blur || view == lifeItem){

			// Reached from the tile or from lifeItem, and the index is recorded even when signed
			// out. Tab 0 opens offers through BusinessActivity and tab 1 opens BlurActivity.
			loadTabData(10);
			
			if (user_id == 1)
			{
				Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			} 
			//优惠券进入
			else if(currentTab == 0) {
				clickName = "优惠活动";
				final Intent intent = new Intent(this,BusinessActivity.class);
				intent.putExtra("longitude", "");
				intent.putExtra("latitude", "");	
				intent.putExtra("clickname", clickName);
				this.startActivity(intent);
				
			}
    		//生活缴费
			else if(currentTab == 1) {
				final Intent intent = new Intent(this,BlurActivity.class);
				this.startActivity(intent);

			}
			
		}else if(view.getId() == R.id.epress || view == expressItem){  //快递查询
			  loadTabData(11);
			  final Intent intent=new Intent(this,WebPageActivity.class);
			  intent.putExtra("url", "http://m.kiees.cn/");
			  intent.putExtra("name", "快递");
			  startActivity(intent);		 

			 }else if(view.getId() == R.id.transport_query || view == busQueryItem){  //公交查询
				 loadTabData(13);
				 final Intent intent=new Intent(this,WebPageActivity.class);
				 intent.putExtra("url", "http://gj.aibang.com");
				 intent.putExtra("name", "公交查询");
				 startActivity(intent);		 
			 }else if(view.getId() == R.id.subway || view == subwayItem){
				 //地铁
				 loadTabData(14);
				 final Intent intent=new Intent(this,SubwayActivity.class);
				 startActivity(intent);
			 }
			 else if(view.getId() == R.id.their_guide || view == guideItem){   //办事指南
				 loadTabData(12);
				 // com_id 67 turns the guide tile into an offers link, matching the relabelled
				 // tile in refreshCommunityView.
				 if(com_id  == 67) {
					  clickName = "优惠活动";
					final Intent intent = new Intent(this,BusinessActivity.class);
					intent.putExtra("longitude", "");
					intent.putExtra("latitude", "");			
					intent.putExtra("clickname", clickName);
					this.startActivity(intent);
				} else {

					final Intent intent = new Intent(this,BanshiActivity.class);
					intent.putExtra("service_name", "办事指南");
					this.startActivity(intent);

				}

			 }else if(view.getId() == R.id.passenger || view == violationItem){  //违章查询
				 loadTabData(15);
				 // The violation entry opens ShopListActivity with empty coordinates and a
				 // door-to-door service label.
				 Intent intent = new Intent(this, ShopListActivity.class);
						intent.putExtra("longitude", "");
						intent.putExtra("latitude", "");	
					intent.putExtra("clickname", "上门服务");

				startActivity(intent);
			 }else if(view.getId() == R.id.dh_tab1){
				  this.startActivity(new Intent(this, WenjuanActivity.class));
			 }else if(view.getId() == R.id.dh_tab2){
				  this.startActivity(new Intent(this, DonghuFaxianActivity.class));
			 }else if(view.getId() == R.id.dh_tab3){
				  this.startActivity(new Intent(this, DonghuYueduActivity.class));
			 }
			 else if (view.getId() == R.id.downIv || view.getId() == R.id.titleTV) {
				 // Signed-out users get a toast; a signed-in click on downIv or titleTV does
				 // nothing here.
				 if (user_id == 1)
					{
						Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
					}
				
			 }
		
			// Checked after the first chain for every click. The menu items are distinct objects,
			// so a click matched above cannot also match here.
			if (view == userHeadItem) {
				if (user_id == 1) {
					final Intent intent = new Intent(this,LoginActivity.class);		
					this.startActivity(intent);
				} else {
					final Intent intent = new Intent(this,PersonalDataActivity.class);		
					this.startActivity(intent);
				}
			} 
			
			else if (view == loginItem) {
				if (user_id == 1) {
					final Intent intent = new Intent(this,LoginActivity.class);
					this.startActivity(intent);
				} else {
					final Intent intent = new Intent(this,PersonalDataActivity.class);
					this.startActivity(intent);
				}
			} 
			
			else if(view == communityItem) {
				if (user_id == 1) 
				{
					Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
				} else {
					final Intent intent = new Intent(this, BindingSubdistrictActivity.class);
					this.startActivity(intent);
				}
			}	else if(view == cardItem) {
				//跳转到会员卡包
				if (user_id == 1) 
				{
					Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
				} else {
					final Intent intent = new Intent(this, MyCardTypeActivity.class);
					this.startActivity(intent);
				}
			}	else if(view == couponItem) {		//  跳转到优惠券
				if (user_id == 1) 
				{
					Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
				} else {
					final Intent intent = new Intent(this, MyCouponTypeActivity.class);
					this.startActivity(intent);
				}
			}	else if(view == orderItem) {
				if (user_id == 1) 
				  {
					Toast.makeText(MainActivity.this, "请登录/注册账户", Toast.LENGTH_SHORT).show();
				  } else {
					final Intent intent = new Intent(this, MyOrdersActivity.class);
					this.startActivity(intent);
				   }
			}	else if(view == settingsItem) {
				// The signed-in branch repeats the user_id test, so exactly one of the two screens
				// opens.
				if (user_id == 1)
				{
					final Intent intent=new Intent(this,LoginActivity.class);
					this.startActivity(intent);	
				}else if(user_id != 1){ 
					final Intent intent=new Intent(this,MoreActivity.class);	
					this.startActivity(intent);	
				}
			}	
			
		}
	
	public void startLocationListening() {
		// The null check keeps repeated calls from registering twice while a session is open. The
		// AMap request uses the lbs provider with a 5000 ms minimum interval and a 10 m minimum
		// distance, and the 12 second timeout is posted once per session.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance((Activity) this);
			locationManager.requestLocationData("lbs", 5000L, 10f, this);
			delayHandler.postDelayed(locationTimeout, 12000L);
		}
	}
	final void stopLocationListening() {
		// Ends and destroys any open session; resetting to null lets startLocationListening begin
		// a new one.
		if (locationManager != null) {
			locationManager.removeUpdates((AMapLocationListener) this);
			locationManager.destroy();
		}
		locationManager = null;

	}
	
	/**
	 * A null fix is ignored and leaves the session open. The first non-null fix is stored, passed
	 * to setLongitude and setLatitude, triggers loadAnnounce, and then ends the session the same
	 * way stopLocationListening does.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		
		if (location!=null) {

			lastLocation = location;
			// Coordinates are kept as strings through concatenation, so a latitude of 39.9 is
			// stored as the text 39.9.
			latitude = location.getLatitude()+"";
			longitude = location.getLongitude()+"";
			setLongitude(longitude);
			setLatitude(latitude);

			String citycode = "";
			String desc = "";
			// Extras can be absent, in which case citycode and desc stay empty; the summary built
			// from them is only printed.
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				citycode = locBundle.getString("citycode");
				desc = locBundle.getString("desc");
			}
			String str = ("定位成功:(" + longitude + "," + latitude + ")"
					+ "\n精    度    :" + location.getAccuracy() + "米"
					+ "\n定位方式:" + location.getProvider() + "\n定位时间:"
					+ new Date(location.getTime()).toLocaleString()
					+ "\n城市编码:" + citycode
					+ "\n位置描述:" + desc + "\n省:"
					+ location.getProvince() + "\n市:"
					+ location.getCity() + "\n区(县):"
					+ location.getDistrict() + "\n区域编码:"
					+ location.getAdCode());
			System.out.println("地址信息："+str);
			loadAnnounce();
			if (locationManager != null) {
				locationManager.removeUpdates((AMapLocationListener) this);
				locationManager.destroy();
			}
			locationManager = null;

		}
		
	}
	
	
	void showLocation(Location location) {
		// A null location does nothing. A Toast duration of 0 equals Toast.LENGTH_SHORT, and
		// BusinessActivity opens without extras.
		if(location != null)
		{
			Toast.makeText(this, "纬度："+location.getLatitude()+"\n经度"+location.getLongitude(),0).show();
			Intent intent=new Intent(MainActivity.this,BusinessActivity.class);
			startActivity(intent);
		}
		
	}
	/**
	 * The back key always returns true: it dismisses mDialog if it is showing and otherwise shows
	 * the exit dialog, so the key never finishes the activity directly. Other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean consumed = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDialog != null && mDialog.isShowing()) {
				//如果已经显示退出了，取消退出
				dismissDialog();
			} else {
				showExitDialog();
			}
	    	consumed = true;
	    }
	    return consumed;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 with result 2000 switches community; the result carries id, which
		// reads 0 if absent, and name. setCom_id runs before com_id is handed to ihelperApi, so
		// ihelperApi gets the new value.
		if (requestCode == 1000 && resultCode == 2000) {
			// This local view is the same titleTV that the titleView field refers to.
			TextView titleView = (TextView) findViewById(R.id.titleTV);
			int comid = data.getIntExtra("id", 0);
			String comname = data.getStringExtra("name");
			setCom_id(comid);
			ihelperApi.setComId(com_id);
			titleView.setText(comname);
			//再次请求信息
			loadCommunityInfo();
			loadAnnounce();
			showProgressDialog(this, "正在加载社区首页");
		}
		
	}
	
	/**
	 * The Location overload and the provider and status callbacks have empty bodies; only the
	 * AMapLocation overload acts on a fix.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
	
	/**
	 * Embeds MainList1Activity and MainList2Activity under the ids one and two.
	 * refreshCommunityView shows this pager for tab 1 when com_id is 67.
	 */
	private void setupFirstPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		slidingMenu.addIgnoredView(viewPager);
		pageViews = new ArrayList<View>();
		ViewPagerAdapter adapter = new ViewPagerAdapter(this, pageViews);
		Intent intent = new Intent(this, MainList1Activity.class);
		pageViews.add(createPageView("one", intent));
		Intent intent1 = new Intent(this, MainList2Activity.class);
		pageViews.add(createPageView("two", intent1));
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(selectedPage);
		viewPager.setOnPageChangeListener(new MainActivity$MyOnPageChangeListener(this));
	}
	
	/**
	 * Embeds only MainList0Activity, under the id one that the first pager also used in the same
	 * LocalActivityManager. This pager is shown for tab 1 with any com_id other than 67.
	 */
	private void setupSecondPager() {
		viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
		slidingMenu.addIgnoredView(viewPager1);
		pageViews = new ArrayList<View>();
		ViewPagerAdapter adapter = new ViewPagerAdapter(this, pageViews);
		Intent intent = new Intent(this, MainList0Activity.class);
		pageViews.add(createPageView("one", intent));
		viewPager1.setAdapter(adapter);
		viewPager1.setCurrentItem(selectedPage);
		viewPager1.setOnPageChangeListener(new MainActivity$MyOnPageChangeListener(this));
	}
	
	// 在本地Activity管理器中启动页面并取其根视图
	private View createPageView(String pageId, Intent intent) {
		// The pager adapter displays the returned decor view, while the embedded activity itself
		// stays in localActivityManager until onDestroy dispatches destroy.
		return localActivityManager.startActivity(pageId, intent).getDecorView();
	}
}
