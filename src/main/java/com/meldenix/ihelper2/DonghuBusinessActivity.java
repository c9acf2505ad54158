/*
 * Shows businesses for the category named by the clickname extra, with a search box and a paged
 * grid of categories. onCreate sets up the title, the search box and a LocalActivityManager;
 * initViews may start a business load, and loadCategories starts a category thread. The fields
 * allBusinesses, businesses and categories hold the data the display methods read.
 * renderBusinessItems inflates one row per business into a LinearLayout, showBusinessList puts up
 * to 15 of businesses in a pull-to-refresh list, and filterByCategory narrows allBusinesses first.
 * setupViewPager turns categories into at most three pages of eight, each page being the window of
 * a hosted child activity.
 */
package com.meldenix.ihelper2;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 周边商家界面
 */
public class DonghuBusinessActivity extends CommonActivity implements OnClickListener{
	/**
	 * Created in single mode (true), so only one hosted child activity is resumed at a time.
	 */
	private LocalActivityManager activityManager = null;
	//优惠券栏与商家栏
	private RelativeLayout couponRl;
	private RelativeLayout businessRl;
	//商家列表的下拉刷新类对象
	PullToRefreshListView pullListView;
	//商家列表的普通展示列表
	private ListView listView;
	//返回箭头
	private ImageView goBackIv;
	//搜索按钮
	private ImageView searchIv;
	
	//接受从服务器接收的商家内容信息
	List<BusinessInfo> businesses;
	//接收服务器的有关ListView的所有内容信息
	List<BusinessInfo> allBusinesses;
	//接收服务器数据，存储品类
	List<CategoryItem> categories;
	//搜索框所在类
	private RelativeLayout searchRl;
	//搜索框中的AutoCompleteTextView对象
	AutoCompleteTextView  searchEt;
	//获取键盘输入框中的值
	String keyword;

	/**
	 * Holds at most the first 15 entries of businesses and is rebuilt on every showBusinessList
	 * call.
	 */
	ArrayList<BusinessInfo> visibleBusinesses;
	String categoryName;
	//商家信息的适配器
	StoreListAdapter adapter;
	private View itemView;
	//商家列表的展示区域
	private LinearLayout businessContainer;

	private com.common.ui.ActionCallback callback = new BusinessCallbackListener(this);

	//商家列表的加载模式，初始为0
	int loadMode = 0;
	//获取商家数据之后创建的Handler
	Handler loadHandler = new StoreListHandler(this);
	//刷新商家列表时所用的Handler
	Handler refreshHandler = new DonghuBusinessCategoryHandler(this);
	//记录ViewPager当前页索引，默认为0，即第一页
	public int currentPage = 0 ;
	/**
	 * The called when the activity is first load
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//将当前Activity添加到Activity管理Stack中
		ActivityHelper.addActivity(this);
		//关闭出现的软键盘
		ActivityHelper.hideSoftInput(this);
		setContentView(R.layout.donghu_business);
		activityManager = new LocalActivityManager(this, true);
		// Must run before any child activity is started, and passes the saved state on to hosted
		// activities.
		activityManager.dispatchCreate(savedInstanceState);
		//读取上一个界面传递来的标题名称
		Intent intent = getIntent();
		// Has no default; the equals calls below throw NullPointerException if the extra is
		// missing.
		categoryName = intent.getStringExtra("clickname");
		getInfo();		
		//为特约商户添加标头
		if(com_id==46){
			initTitle(false, "特约商户");		
		}else{
			initTitle(false, categoryName);
		}

		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		searchIv = (ImageView) findViewById(R.id.searchIv);
		searchIv.setOnClickListener(this);
		//商家列表的展示区域（存放商家的内容项）
		businessContainer = (LinearLayout) findViewById(R.id.business_LL);
		//初始化商家列表对象
		allBusinesses = new ArrayList<BusinessInfo>();

		searchEt = (AutoCompleteTextView) findViewById(R.id.searchET);
		//优惠活动与预约商户不显示搜索栏
		if(categoryName.equals("优惠活动") || categoryName.equals("预约商户")){
			searchRl = (RelativeLayout) findViewById(R.id.searchRl);
			searchRl.setVisibility(View.GONE);
		}
		
		//为搜索框添加键盘监听事件
		searchEt.setOnEditorActionListener(new DonghuBusinessSearchEditorListener(this));
		
		//初始化界面
		initViews();
		
		setBusinessCont(this);
		
		// The category request starts after initViews, so it runs alongside any business load
		// started there.
		loadCategories();
	}

	/**
	 * 初始化各个界面
	 */
	private void initViews(){
		couponRl = (RelativeLayout) findViewById(R.id.coupon);
		businessRl = (RelativeLayout) findViewById(R.id.business);
		couponRl.setOnClickListener(this);
		businessRl.setOnClickListener(this);
		//当二级标题为周边商家的时候
		if(categoryName.equals("周边商家")){
			// Only 周边商家 and 吃货宝典 start a load, both with an empty category. For any other name
			// nothing loads here, yet the progress dialog below is still shown.
			loadMode = 0;
			//请求加载商家数据
			loadBusinesses("");	
		}else if(categoryName.equals("吃货宝典")){
			loadMode = 0;
			//请求加载商家数据
			loadBusinesses("");		
		}
		//正在加载商家的进度条显示
		showProgressDialog(this, "正在加载");
	}
	/**
	 * 显示商家列表
	 */
	public void showBusinessList(){
		// Each call finds the list again and attaches fresh listeners and a fresh adapter.
		pullListView = (PullToRefreshListView) findViewById(R.id.businessLv);
		listView = pullListView.getRefreshableView();
		//设置下拉刷新的监听类
		pullListView.setOnPullDownListener(new BusinessRefreshListener(this));
		pullListView.setOnPullUpListener(new BusinessLoadMoreListener(this));
		visibleBusinesses = new ArrayList<BusinessInfo>();
		// Shows at most 15 rows: 40 businesses give indices 0–14, 9 give all 9, and null gives
		// none.
		for(int i = 0;i < 15; i++){
			if(businesses != null && i < businesses.size()){
				//将对应的每条商家数据依次添加到集合列表中去
				visibleBusinesses.add(businesses.get(i));
			}
		}
		//并且将展示的商家集合对象，放到适配器对象
		adapter = new StoreListAdapter(this, this, visibleBusinesses);
		//将适配器传给列表对象
		listView.setAdapter(adapter);
		System.out.println("商家");
	}
	/**
	 * load businesses in background.
	 */
	public void loadBusinesses(String category){
		// Each call starts its own thread; onClick passes the search keyword through this same
		// parameter.
		new DonghuBusinessSearchThread(this,category).start();		
	}
	
	public void loadCategories(){
		new CategoryFetchThread(this).start();
	}
	/**
	 * 展示商家
	 */
	public void renderBusinessItems(){
		// businesses becomes a full copy of allBusinesses, undoing any earlier filterByCategory on
		// that field.
		businesses = new ArrayList<BusinessInfo>(allBusinesses);
		// Clearing first keeps repeated calls from stacking duplicate rows.
		businessContainer.removeAllViews();
		int n = businesses.size();
		for(int i = 0; i < n ; i ++){
			itemView = View.inflate(this, R.layout.business_item,null);
			businessContainer.addView(itemView);
			ImageView imageUrl=(ImageView) itemView.findViewById(R.id.business_imageUrl);
			TextView business_name = (TextView) itemView.findViewById(R.id.business_name);
			TextView business_grade = (TextView) itemView.findViewById(R.id.business_grade);
			TextView business_comment=(TextView) itemView.findViewById(R.id.business_comment);
			TextView business_address=(TextView)itemView.findViewById(R.id.business_address);
			LinearLayout business_ll=(LinearLayout) itemView.findViewById(R.id.business_ll);
			ImageView tv_fu=(ImageView) itemView.findViewById(R.id.business_fu);
			ImageView tv_pei=(ImageView) itemView.findViewById(R.id.business_pei);
			ImageView tv_hui=(ImageView) itemView.findViewById(R.id.business_hui);

			ImageView tv_ding=(ImageView) itemView.findViewById(R.id.business_ding);
			ImageView tv_wai=(ImageView) itemView.findViewById(R.id.business_wai);
			ImageView tv_quan=(ImageView) itemView.findViewById(R.id.business_quan);
			//获取商家ID号
			int itemId = businesses.get(i).getId();
			//获取商家的图片地址
			String image_url = businesses.get(i).getImageUrl();			
			//获取商家的名称
			String store_name = businesses.get(i).getName();
			//获取商家的评价值
			float grade_star = businesses.get(i).getGrade();
			//获取商家的点评数
			int comment_counts = businesses.get(i).getCommentCount();		
			//获取商家的地址
			String store_address = businesses.get(i).getAddress();			
			//根据标识设置“付”图标的显示状态
			int businesout = businesses.get(i).getFuStatus();
             // A positive status shows the icon and 0 hides it; a negative value leaves it as the
             // layout inflated it.
             if (businesout > 0) {           			
				tv_fu.setVisibility(View.VISIBLE);
			}else if (businesout == 0) {
          	  tv_fu.setVisibility(View.GONE);
			}	  
			// Only an exact 餐饮美食 shows the three icons; a null category leaves them as inflated.
			if(businesses.get(i).getCategory() != null){
				if(businesses.get(i).getCategory().equals("餐饮美食")){
					tv_ding.setVisibility(View.VISIBLE);
					tv_wai.setVisibility(View.VISIBLE);
					tv_quan.setVisibility(View.VISIBLE);
			    }else{
			    	tv_ding.setVisibility(View.GONE);
					tv_wai.setVisibility(View.GONE);
					tv_quan.setVisibility(View.GONE);
			    }
			}	
			business_name.setText(store_name);
			business_grade.setText(grade_star + "分");
			business_comment.setText(comment_counts + "人评论");
			//进行字符长度处理
			if(store_address.length() > 12){
			//地址过长时截取，并在字符串后添加省略号“...”
				String sb = store_address.substring(0, 11);
				// Any address over 12 characters keeps its first 11 plus "...", so 15 characters
				// become 11 + "..." while exactly 12 are shown whole; a null address throws at
				// length().
				StringBuilder str1=new StringBuilder(sb);
				str1.append("...");
				business_address.setText("地址："+str1);
			}else {
				business_address.setText("地址："+store_address);
			}
			//实例化一个创建进行异步读取的类对象
			ImageLoader imageLoader = new ImageLoader();
			//设置获取的图片地址
			imageUrl.setTag(image_url);
			//匹配图片的加载以及存储位置的回调设置
			Drawable drawable = imageLoader.load(image_url, new ImageViewLoadCallback(this, imageUrl));
			//已缓存的图片直接显示
			if (drawable != null) {
				// Assumes a BitmapDrawable; any other type throws ClassCastException.
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				imageUrl.setImageBitmap(bitmap);
			}
			//为每一条商家内容对象business_ll 添加点击监听对象
			business_ll.setOnClickListener(new StoreCouponClickListener(
					this, store_name,itemId));
}
	
	}

	/**
	 * 响应返回按钮与搜索按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		//左上角返回按钮
		if(v.getId() == R.id.goBackIv){
			finish();
			//右上方搜索按钮
		}else if(v.getId() == R.id.searchIv){
			//隐藏输入法
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before reading the box so the result list is not covered.
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			//获取键盘输入的内容
			keyword = searchEt.getText().toString();
			// A non-empty keyword always searches. An empty one reloads everything only for 周边商家;
			// in any other category the tap does nothing.
			if(!keyword.equals("")){
				//按关键字搜索商家
				loadBusinesses(keyword);
				//正在搜索商家的进度条显示
				showProgressDialog(this, "正在搜索商家");
			}else{
				if(keyword.equals("") && categoryName.equals("周边商家")){
					//搜索全部商家
					loadBusinesses("");
					//正在搜索商家的进度条显示
					showProgressDialog(this, "正在搜索商家");
				}
			}
		}
	}
	
	/**
	 * 根据品类过滤商家列表
	 * @param category 商家品类名称
	 */
	public void filterByCategory(String category){
		// Keeps only exact category matches and skips businesses with a null category.
		// showBusinessList then shows at most 15 of them, and the title switches to the category.
		businesses = new ArrayList<BusinessInfo>();
		for(int i = 0;i < allBusinesses.size(); i++){
			if(allBusinesses.get(i).getCategory() != null && allBusinesses.get(i).getCategory().equals(category)){
				businesses.add(allBusinesses.get(i));
			}
		}
		showBusinessList();
		initTitle(false, category);		
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 判定请求码是否为1000,Activity处理结果码是否为3000
		if (requestCode == 1000 && resultCode == 3000) {
			// 读取返回数据
			data.getStringExtra("title");
		}
	}
	//品类分页展示的ViewPager
	public ViewPager viewPager;
    //放item的ArrayList
	List<View> pageViews;
	final void setupViewPager() {
		//最多展示的品类页数
		int pageCount = 3;
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		//存放各品类页面的视图
       pageViews = new ArrayList<View>();
	    BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this, pageViews);  
       //按每页8个品类计算所需页数
       int totalPages;
       // Page count is the ceiling of size/8: 19 categories give 2+1 = 3 pages, 16 give 2, and 0
       // give 0, so no page is built.
       if(categories.size() % 8 == 0){
    	   totalPages = categories.size() / 8;
       }else{
    	   totalPages = categories.size() / 8 + 1;
       }
       // Caps at three pages, so 30 categories (4 pages) still show 3.
       if(totalPages <= 3){
    	   pageCount = totalPages;
       }
       //创建对应页数的intent，传到相应页面（8个一组）
      int size = 0;
      for(int i = 0 ; i < pageCount ; i++){
    	  
    	  // The last page holds the remainder only when there are fewer than 25 categories: 19
    	  // gives 3 and 24 gives 8. With 25 or more, the last page is full at 8.
    	  if(i == pageCount - 1 && categories.size() < 25){
    		  
    		  if(categories.size() % 8 == 0){
    			  size = 8;
    		  }else if(categories.size() % 8 != 0){
    			 size = categories.size() % 8;
    		  }
    	  }else{
    		  size = 8;
    	  }
    	  // Each child gets its page index, its item count, the page count and the whole category
    	  // list, so it must pick its own slice.
    	  Intent intent = new Intent(this, DonghuBusinessList1Activity.class);
  		  intent.putExtra("num",i);  
  		  intent.putExtra("count", size);
  		  intent.putExtra("size", pageCount);
  		  intent.putExtra("list", (Serializable)categories);
  		  // The child's decor view becomes the page, keyed by "intent" plus the page index.
  		  pageViews.add(startChildActivity("intent"+i,intent));
      }
 		 
	    // 绑定适配器
	    viewPager.setAdapter(pagerAdapter);
	    // Restores the page last recorded by the listener when the pager is rebuilt.
	    viewPager.setCurrentItem(currentPage);
	    //绑定翻页事件响应
	    viewPager.setOnPageChangeListener(new MyOnPageChangeListener()); 
	}

	// 定义ViewPager翻页的响应事件
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int index) {
			// index为当前的page索引号，记录下来，重建ViewPager时据此恢复显示位置
			switch (index) {
				// Only indices 0–2 are recorded, matching the three-page cap; any other index
				// leaves currentPage unchanged.
				case 0:
					currentPage = 0;
					break;	
				case 1:
					currentPage = 1;
					break;
				case 2:
					currentPage = 2;
					break;
			}
	
		}
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
	
		}
	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
	
		}
		
	}
	
	private View startChildActivity(String Id, Intent intent) {
		// Returns the top-level view of the hosted activity's window so it can be placed in the
		// pager.
		return activityManager.startActivity(Id, intent).getDecorView();
	}
}
