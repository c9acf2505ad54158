/*
 * Shows an online-shop business: its header image, phone number and opening hours, plus one
 * recommendation row per product category with up to two products side by side. initViews starts
 * two background threads and a progress dialog. bindBusinessInfo and addCategoryRows build the
 * screen from the business and categories fields once those are filled. Taps on products and on a
 * row's more button go to listener classes that receive this activity, and for some of them the
 * category index; the goods button opens the full list at the first category.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.model.Category;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessOnlineActivity extends CommonActivity implements
		View.OnClickListener {

	private TextView numText;
	private TextView timeText;

	List<Category> categories;

	List<AccountInfo> goodsList;

	private LinearLayout recommendLayout;
	private View itemView;

	private Button goodsButton;
	private List<AccountInfo> cartGoods;

	private Bundle extras;
	private String titleName;

	// 商户详情
	ImageView imageView;
	private String imageUrl;// 获取图片的路径
	String remark;

	private ImageLoader imageLoader;
	Handler categoryHandler = new CategoryListHandler(this);
	Handler goodsHandler = new StoreInfoHandler(this);
	BusinessInfo business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_onlion);
		ActivityHelper.addActivity(this);
		ActivityHelper.initScreen(this);

		// The name extra is optional; without it titleName stays null.
		extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("name")) {
				titleName = extras.getString("name");
			}
		}
		cartGoods = new ArrayList<AccountInfo>();
		initViews();
	}

	private void initViews() {
		numText = (TextView) findViewById(R.id.business_detail_num);
		timeText = (TextView) findViewById(R.id.business_detail_time);
		recommendLayout = (LinearLayout) findViewById(R.id.recommend_LL);

		imageView = (ImageView) findViewById(R.id.business_detail_image_Iv);
		imageView.setOnClickListener(this);

		goodsButton = (Button) findViewById(R.id.goods_Btn);
		goodsButton.setOnClickListener(this);

		// Created before the loads start, since both bind methods fetch images through it.
		imageLoader = new ImageLoader();

		// loadBusinessInfo starts a CategoryListFetcher and loadCategories starts a
		// StoreLoadThread. Both return at once, and the progress dialog is shown after they have
		// started.
		loadBusinessInfo();
		loadCategories();
		showProgressDialog(this, "正在获取商品列表");

	}

	final void bindBusinessInfo() {

		// Requires business to be set. Unlike on the detail screen, an empty image URL does not
		// hide the view. The view is tagged with its URL; a cached Drawable is shown at once, and
		// otherwise the image is left to the OnlineImageCallback.
		imageUrl = business.getImageUrl();
		imageView.setTag(imageUrl);

		Drawable cachedImage = imageLoader.load(imageUrl,
				new OnlineImageCallback(this));
		if (cachedImage != null) {
			Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
			imageView.setImageBitmap(bitmap);
		}
		numText.setText(business.getPhone());
		timeText.setText(business.getOpenTime());
	}

	public void addCategoryRows() {
		// Clearing first makes repeated calls rebuild the rows instead of appending duplicates.
		recommendLayout.removeAllViews();

		// categories must be non-null here, since size() is read before the loop; categories whose
		// goods list is empty get no row.
		int ccount = categories.size();
		String url1 = "";
		String url2 = "";
		String name1 = "";
		String name2 = "";
		float price1 = 0;
		float price2 = 0;
		float marketPrice1 = 0;
		float marketPrice2 = 0;
		for (int i = 0; i < ccount; i++) {
			if (categories != null) {
				List<AccountInfo> goods = categories.get(i).getGoods();
				if (goods.size() > 0) {
					itemView = View.inflate(this,
							R.layout.business_online_item, null);
					recommendLayout.addView(itemView);

					TextView specieTitle = (TextView) itemView
							.findViewById(R.id.specice_name);
					Button more = (Button) itemView.findViewById(R.id.more);

					// 左边项
					LinearLayout leftLayout = (LinearLayout) itemView
							.findViewById(R.id.recommend_ll1);
					ImageView leftImage = (ImageView) itemView
							.findViewById(R.id.recommend_imageUrl1);
					TextView leftName = (TextView) itemView
							.findViewById(R.id.recommend_name1);
					TextView leftPrice = (TextView) itemView
							.findViewById(R.id.recommend_price1);

					TextView leftVipPrice = (TextView) itemView
							.findViewById(R.id.recommend_market_price1);
					TextView leftOldPrice = (TextView) itemView
							.findViewById(R.id.recommend_price_detail1);

					// 右边项
					LinearLayout rightLayout = (LinearLayout) itemView
							.findViewById(R.id.recommend_ll2);
					ImageView rightImage = (ImageView) itemView
							.findViewById(R.id.recommend_imageUrl2);
					TextView rightName = (TextView) itemView
							.findViewById(R.id.recommend_name2);
					TextView rightPrice = (TextView) itemView
							.findViewById(R.id.recommend_price2);

					TextView rightVipPrice = (TextView) itemView
							.findViewById(R.id.recommend_market_price2);
					TextView rightOldPrice = (TextView) itemView
							.findViewById(R.id.recommend_price_detail2);

					specieTitle.setText(categories.get(i).getName());

					// Only the first two goods of a category are shown: item 0 fills the left half
					// and item 1, if present, the right half.
					url1 = goods.get(0).getImageUrl();
					name1 = goods.get(0).getName();
					price1 = goods.get(0).getPrice();
					marketPrice1 = goods.get(0).getMarketPrice();

					// Each image view is tagged with its URL and given a callback constructed with
					// that same view.
					leftImage.setTag(url1);
					Drawable cachedImage1 = imageLoader.load(url1,
							new ImageViewCallback(this, leftImage));
					if (cachedImage1 != null) {
						Bitmap bitmap1 = ((BitmapDrawable) cachedImage1)
								.getBitmap();
						leftImage.setImageBitmap(bitmap1);
					}

					// Names longer than 9 characters are cut to the first 9 plus "...", so a
					// 12-character name shows 9 characters and the dots; names of 9 or fewer are
					// shown whole.
					leftName.setText(name1.length() > 9 ? name1.substring(0, 9)
							+ "..." : name1);
					// The float price is turned to text by plain concatenation, e.g. 12 becomes
					// "12.0" and 8.5 stays "8.5".
					leftPrice.setText(price1 + "");
					// price_name comes from the parent class and labels the current price; the
					// market price beside it is drawn struck through.
					leftOldPrice.setText(price_name + "：￥");

					leftVipPrice.setText("原价：￥" + marketPrice1);
					// setFlags replaces the paint's whole flag set with only the strike-through
					// flag.
					leftVipPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);

					// The left half's listener gets only the goods list, while the right half's
					// listener and the more button also get the category index i.
					leftLayout.setOnClickListener(new DishClickListener(this,
							goods));

					if (goods.size() > 1) {
						// The right half is made visible only for categories with two or more
						// goods; with one item it keeps the visibility set in the layout.
						rightLayout.setVisibility(View.VISIBLE);

						url2 = goods.get(1).getImageUrl();
						name2 = goods.get(1).getName();
						price2 = goods.get(1).getPrice();
						marketPrice2 = goods.get(1).getMarketPrice();

						rightImage.setTag(url2);
						Drawable cachedImage2 = imageLoader.load(url2,
								new ItemImageCallback(this, rightImage));
						if (cachedImage2 != null) {
							Bitmap bitmap2 = ((BitmapDrawable) cachedImage2)
									.getBitmap();

							rightImage.setImageBitmap(bitmap2);
						}

						rightName
								.setText(name2.length() > 9 ? name2.substring(
										0, 9) + "..." : name2);
						rightPrice.setText(price2 + "");
						rightOldPrice.setText(price_name + "：￥");

						rightVipPrice.setText("原价：￥" + marketPrice2);
						rightVipPrice.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);

						rightLayout
								.setOnClickListener(new RecommendLaunchListener(
										this, goods, i));
					}

					more.setOnClickListener(new CategoryClickListener(this, i));
				}
			}
		}
	}

	public void loadCategories() {
		new StoreLoadThread(this).start();
	}

	public void loadBusinessInfo() {
		new CategoryListFetcher(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.business_detail_image_Iv) {
			startActivity(new Intent(this, BusinessOnlineShopDetailActivity.class));
		} else if (v.getId() == R.id.goods_Btn) {
			// With no categories loaded yet, the tap does nothing.
			if (categories == null || categories.isEmpty()) {
				return;
			}
			// Opens the detail list at position 0 with the first category's name as its title and
			// passes the whole category list, which must implement Serializable for this cast.
			String cate_name = categories.get(0).getName();
			Intent intent = new Intent(this, BusinessOnlineDetailActivity.class);
			intent.putExtra("position", 0);
			intent.putExtra("cate_name", cate_name);
			intent.putExtra("speciesList", (Serializable) categories);
			startActivity(intent);
		}
	}
}
