/*
 * Shows the detail screen for one coupon. onCreate binds the title-bar icons, text fields and
 * image, then readIntent decides where the coupon data comes from. With push_status 0, every field
 * is read from intent extras and showCoupon fills the views at once. With push_status 1, only the
 * ad id is read and loadCouponById starts a background thread instead. showCoupon also starts a
 * store-detail thread and asks ImageLoader for the coupon picture, drawing it immediately when one
 * is returned; clicks on the store row, phone icon, back arrow, favorite icon and picture all go
 * through onClick.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

/**
 * 优惠券详情界面
 */
public class CouponActivity extends CommonActivity implements OnClickListener{
	//优惠券详情样式参数
	private int pushStatus;
	//收藏标记
	int favorited;
	int storeId;//优惠券对应的商家id
	/**
	 * Filled from the store_id extra on the push_status 0 path and from ad_id on the push_status 1
	 * path, so what it identifies depends on how the screen was opened.
	 */
	int itemId;
	String couponTitle;//优惠券标题
	String adImage;//优惠券图片
	String endTime;//优惠券结束时间
	String notice;//优惠券活动详情
	String storeName;//商家名称
	String address;//商家地址
	String tel;//商家电话号码
	//标题文本框
	private TextView couponTitleTv;
	//优惠券时间文本框
	private TextView couponTimeTv;
	//优惠券详情文本框
	private TextView couponDetailTv;
	//优惠券商家名称文本框
	private TextView couponNameTv;
	//优惠券商家地址文本框
	private TextView couponAddressTv;
	//优惠券电话号码文本框
	private TextView couponNumTv;
	//收藏图标
	ImageView nextIv;
	//优惠券图片
	ImageView couponImageIv;
	//商家电话图标
	private ImageView couponNumIv;
	//商家名称栏
	private RelativeLayout couponNameRl;
	
	//返回图标
	private ImageView goBackIv;
	
	//异步加载图片的类
	private ImageLoader imageLoader;
    /**
     * Built by a field initializer, so it already exists before onCreate starts any worker thread
     * that is handed this activity.
     */
    Handler handler = new CouponHandler(this);
    /**
	 * The called when the activity is first load
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coupon);
		//将当前Activity添加到Activity管理Stack中
		ActivityHelper.addActivity(this);
		//关闭出现的软键盘
		ActivityHelper.hideSoftInput(this);
		
		//加载TitleBar
		initTitle(false, "优惠券详情");
		//返回图标
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		//标识优惠券是否被收藏的图标
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setVisibility(View.VISIBLE);
		//优惠券标题展示栏
		couponTitleTv = (TextView) findViewById(R.id.coupon_title);
		//优惠券时间展示栏
		couponTimeTv = (TextView) findViewById(R.id.coupon_time);
		//优惠券详情展示栏
		couponDetailTv = (TextView) findViewById(R.id.coupon_activity_detail);
		//优惠券商家名称展示栏
		couponNameTv = (TextView) findViewById(R.id.coupon_name);
		//优惠券商家地址展示栏
		couponAddressTv = (TextView) findViewById(R.id.coupon_address);
		//优惠券商家电话展示栏
		couponNumTv = (TextView) findViewById(R.id.coupon_num);
		
		couponImageIv = (ImageView) findViewById(R.id.coupon_image_Iv);
		couponImageIv.setOnClickListener(this);
		
		//展示给用户的店的电话图标
		couponNumIv = (ImageView) findViewById(R.id.coupon_num_Iv);
		couponNumIv.setOnClickListener(this);
		
		//商家名称栏
		couponNameRl = (RelativeLayout) findViewById(R.id.coupon_name_Rl);
		couponNameRl.setOnClickListener(this);
		
		imageLoader = new ImageLoader();
		
		// Runs last because showCoupon writes into the views looked up above; calling it earlier
		// would dereference null fields.
		readIntent();
	}

	/**
	 * 获取launch Activity传递过来的参数
	 */
	private void readIntent(){
		//获取传递过来的intent包
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent, so a plain launch takes the full-extras path;
		// any value other than 0 or 1 loads and shows nothing.
		pushStatus = intent.getIntExtra("push_status", 0);
		if(pushStatus==0){
			//获取商家的id
			itemId = intent.getIntExtra("store_id", 0);
			//获取优惠券对应的商家id
			storeId = intent.getIntExtra("store_id", 0);
			//获取优惠券标题
			couponTitle = intent.getStringExtra("title");
			//获取优惠券图片地址
			adImage = intent.getStringExtra("ad_image");
			//获取优惠券结束时间
			endTime = intent.getStringExtra("end_time");
			//获取优惠券的详情
			notice = intent.getStringExtra("notice");
			//获取此优惠券所属商家的名称
			storeName = intent.getStringExtra("store_name");
			//获取此优惠券所属商家的地址
			address = intent.getStringExtra("address");
			//获取此优惠券所属商家的电话号码
			tel = intent.getStringExtra("tel");
			//将获取到的商家的值进行展示
			showCoupon();
		}else if(pushStatus==1){
			// Only the id is read on this path; title, store and image fields stay null here.
			itemId = intent.getIntExtra("ad_id", 0);
			loadCouponById();
		}
		
	}
	public void showCoupon(){
		// The thread runs alongside the rest of this method; showCoupon does not wait for it
		// before filling the views.
		fetchStoreDetail();
		setStore_id(storeId);
		//优惠券标题展示
		couponTitleTv.setText("[" + storeName + "优惠券]" + couponTitle);
		//优惠券时间展示
		couponTimeTv.setText(endTime);
		//优惠券内容展示
		couponDetailTv.setText(notice);
		//优惠券商家名称展示
		couponNameTv.setText(storeName);
		//优惠券商家住处展示
		couponAddressTv.setText(address);
		//优惠券商家电话展示
		couponNumTv.setText(tel);
		// favorited stays 0 unless other code sets it, so the un-favorited icon shows by default;
		// any value other than 0 or 1 leaves the icon unchanged.
		if(favorited==1){
			nextIv.setImageResource(R.drawable.shoucang);
		}else if(favorited==0){
			nextIv.setImageResource(R.drawable.qxshoucang);
		}
		
		// The tag records which URL this view should show. When load returns null, nothing is
		// drawn here and the picture depends on the callback.
		couponImageIv.setTag(adImage);
		//异步获取图片以及进行回调设置
		Drawable drawable = imageLoader.load(adImage, new CouponImageCallback(this));
		//已缓存的图片直接显示
		if (drawable != null) {
			// Assumes the loader returns a BitmapDrawable; any other Drawable type throws
			// ClassCastException.
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			couponImageIv.setImageBitmap(bitmap);
		}
	}
	public void loadCouponById(){
		new CouponDetailThread(this).start();
	}
	/**
	 * 请求商家详细信息
	 */
	public void fetchStoreDetail(){
		new CouponRecordThread(this).start();
	}
	/**
	 * 收藏或者取消收藏
	 */
	public void toggleFavorite(){
		// Each click starts a separate thread; nothing here stops repeated taps from running
		// several toggles at once.
		new CouponCommunityThread(this).start();
	}
	
	@Override
	public void onClick(View v){
		if(v.getId() == R.id.coupon_name_Rl){
			 // Other business screens are closed first, and this one finishes after starting
			 // BusinessMainActivity, so none of them stays in the back stack.
			 ActivityHelper.finishBusinessActivities();
			 //跳转到BusinessMainActivity
			 Intent intent = new Intent(CouponActivity.this, BusinessMainActivity.class);
			 intent.putExtra("name", storeName);
			 startActivity(intent);
			 finish();//关闭当前Activity
		}else if(v.getId() == R.id.coupon_num_Iv){
			// ACTION_DIAL only opens the dialer with the number filled in and places no call, so
			// no call permission is needed.
			Uri uri = Uri.parse("tel:" + tel);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		}else if(v.getId()==R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			toggleFavorite();
		}else if(v.getId()==R.id.coupon_image_Iv){
			// type is inherited from CommonActivity; the picture navigates only when it is 0, and
			// otherwise the tap does nothing.
			if(super.type==0){
				ActivityHelper.finishBusinessActivities();
				Intent intent=new Intent(CouponActivity.this,BusinessMainActivity.class);
				intent.putExtra("name",storeName);
				startActivity(intent);
				finish();
			}
		}
	}
}
