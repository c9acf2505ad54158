/*
 * Shows one coupon's details and lets the user toggle whether it is collected. initData picks
 * between two sources using push_status. With a value of 1, every field comes from intent extras
 * and refreshView runs at once. Otherwise only store_name, coupon_id and business_id are read, and
 * GlobalDetailLoadThread is started. Tapping nextIv starts GlobalDetailCollectThread. The two
 * handlers and the package-private fields are the state those threads can reach through this
 * activity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

public class GlobalDetailActivity extends CommonActivity implements
		View.OnClickListener {

	ImageView collectImage;
	private TextView nameText;
	private TextView timeText;
	private TextView priceText;
	ImageView globalImage;
	private ImageView goBackImage;

	private ImageLoader imageLoader;

	/**
	 * On the non-push path initData leaves these unset, so they must be assigned before
	 * refreshView runs.
	 */
	String name, imageUrl, time, price;
	private String storeName;
	/**
	 * Extras that are missing default to 0. refreshView treats isCollect 1 as collected and 0 as
	 * not collected. Any other value leaves the icon as it was.
	 */
	int businessId, couponId, id, isCollect;

	Handler handler = new GlobalDetailHandler(this);
	Handler couponHandler = new GlobalDetailCollectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.global);
		ActivityHelper.addActivity(this);
		ActivityHelper.addCardActivity(this);

		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);

		collectImage = (ImageView) findViewById(R.id.nextIv);
		collectImage.setOnClickListener(this);
		collectImage.setVisibility(View.VISIBLE);

		globalImage = (ImageView) findViewById(R.id.global_image);
		nameText = (TextView) findViewById(R.id.global_name);
		timeText = (TextView) findViewById(R.id.global_time);
		priceText = (TextView) findViewById(R.id.global_price);

		imageLoader = new ImageLoader();

		initData();
	}

	private void initData() {
		Intent intent = getIntent();

		// A missing push_status defaults to 0, so such intents take the load path.
		if (intent.getIntExtra("push_status", 0) == 1) {
			name = intent.getStringExtra("name");
			imageUrl = intent.getStringExtra("imageUrl");
			time = intent.getStringExtra("time");
			price = intent.getStringExtra("price");
			storeName = intent.getStringExtra("store_name");
			id = intent.getIntExtra("id", 0);
			isCollect = intent.getIntExtra("is_collect", 0);

			initTitle(false, storeName);

			refreshView();
		} else {
			storeName = intent.getStringExtra("store_name");
			couponId = intent.getIntExtra("coupon_id", 0);
			businessId = intent.getIntExtra("business_id", 0);
			initTitle(false, storeName);

			loadCoupon();
		}
	}

	/**
	 * Public so that it can be called again after new data is assigned. Time and price get fixed
	 * prefixes, for example a price of 12 shows as ￥12.
	 */
	public void refreshView() {
		if (isCollect == 1) {
			collectImage.setImageResource(R.drawable.shoucang);
		} else if (isCollect == 0) {
			collectImage.setImageResource(R.drawable.qxshoucang);
		}

		timeText.setText("有效期至：" + time);
		nameText.setText(name);
		priceText.setText("￥" + price);

		// The URL is set as the tag before loading. A cached Drawable is shown immediately;
		// otherwise GlobalDetailImageCallback is left to supply the image.
		globalImage.setTag(imageUrl);
		Drawable cachedImage = imageLoader.load(imageUrl,
				new GlobalDetailImageCallback(this));

		if (cachedImage != null) {
			Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
			globalImage.setImageBitmap(bitmap);
		}
	}

	public void loadCoupon() {
		GlobalDetailLoadThread loadThread = new GlobalDetailLoadThread(this);
		loadThread.start();
	}

	public void toggleCollect() {
		GlobalDetailCollectThread collectThread = new GlobalDetailCollectThread(
				this);
		collectThread.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			toggleCollect();
		}
	}

}
