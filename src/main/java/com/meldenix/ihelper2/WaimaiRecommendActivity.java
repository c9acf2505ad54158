/*
 * Product detail screen. onCreate reads the product id and source flag from the intent, starts a
 * load thread and shows a progress dialog. initViews then fills in the title, price,
 * struck-through original price, description, image carousel and member discount rows. It also
 * decides whether the buy button shows, based on the source flag and the item's level or sale
 * state. The buy button puts the item, with a count of 1, into a one-item list and opens
 * OrderFormActivity with a minimum spend of 0.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.MemberClass;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageShowView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */
public class WaimaiRecommendActivity extends CommonActivity implements OnClickListener{
	
	Handler handler = new WaimaiRecommendHandler(this);
	private ImageShowView imageShow;
	AccountInfo dish;
	private ImageView backImage;
	private Button goodsButton;
	private TextView titleText;
	private TextView priceText;
	private TextView stateText;
	private TextView marketPriceText;
	private TextView featuresText;
	private LinearLayout discountLayout;
	private LinearLayout discountContainer;
	/**
	 * A value of 1 selects the level-based button check in initViews; any other value uses the
	 * sale state and order type.
	 */
	private int from;
	int id;
	int status;
	float price;
	String title;
	String description;
	String orderType;
	List<AdImage> images;
	List<MemberClass> discounts;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.waimai_recommend);
		
		Intent intent = getIntent();
		// A missing id gives 0.
		id = intent.getIntExtra("id", 0);
		from = intent.getIntExtra("from", 0);
		
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		
		imageShow = (ImageShowView) findViewById(R.id.imageshowView);
		
		goodsButton = (Button) findViewById(R.id.goods_Btn);
		goodsButton.setOnClickListener(this);
		// Hidden until initViews decides whether the item can be bought here.
		goodsButton.setVisibility(View.GONE);
		
		loadDetail();
		showProgressDialog(WaimaiRecommendActivity.this, "正在加载商品信息");
	}
	
	/**
	 * 初始化界面
	 */
	final void initViews() {
		titleText = (TextView) findViewById(R.id.recommend_dishes_title_Tv);
		priceText = (TextView) findViewById(R.id.recommend_dishes_price_Tv);
		stateText = (TextView) findViewById(R.id.recommend_dishes_state_Tv);
		marketPriceText = (TextView) findViewById(R.id.recommend_dishes_market_price_Tv);
		featuresText = (TextView) findViewById(R.id.recommend_dishes_features);
		discountLayout = (LinearLayout) findViewById(R.id.discount_LL);
		discountContainer = (LinearLayout) findViewById(R.id.discount);
		
		initTitle(false, title);

		
		// With from 1, a level of -1 or 1 shows the button, while any other level (for example 2)
		// hides it and shows the item's label instead.
		if (from == 1) {
			if (dish.getLevel() != -1) {
				if (!(dish.getLevel() == 1)) {
					goodsButton.setVisibility(View.GONE);
					stateText.setVisibility(View.VISIBLE);
					stateText.setText(dish.getLabel());
				} else {
					goodsButton.setVisibility(View.VISIBLE);
					stateText.setVisibility(View.GONE);
				}
			} else {
				goodsButton.setVisibility(View.VISIBLE);
				stateText.setVisibility(View.GONE);
			}
		} else {
			// No branch here makes the button visible, so for any from other than 1 it keeps the
			// GONE set in onCreate.
			if (sale_state.equals("OFF")) {
				goodsButton.setVisibility(View.GONE);
			} else {
				if (orderType.equals("tostore")) {
					goodsButton.setVisibility(View.GONE);
				} else if (orderType.equals("export")) {
					goodsButton.setVisibility(View.GONE);
				}
			}
		}
		
		//显示折扣信息
		if (discounts != null) {
			// Clears old rows first, so running initViews again does not duplicate them.
			discountContainer.removeAllViews();
			if (discounts.size() > 0) {
				// Builds size + 1 rows: a fixed heading, then discounts[i - 1]. With 2 discounts
				// the rows are the heading, discounts[0] and discounts[1].
				for (int i = 0; i < discounts.size() + 1; i++) {
					View view = View.inflate(this, R.layout.waimai_recommend_discount_item, null);
					discountContainer.addView(view);
					TextView name = (TextView) view.findViewById(R.id.discount_name);
					if (i == 0) {
						name.setText("示例一卡通支付价格:  ");
					} else {
						String member_name = (discounts.get(i - 1)).getName();
						String member_price = (discounts.get(i - 1)).getPrice();
						name.setText(member_name + " ￥" + member_price);
					}
				}
			} else {
				discountLayout.setVisibility(View.GONE);
			}
		} else {
			discountLayout.setVisibility(View.GONE);
		}
		
		titleText.setText(title);
		// Float concatenation prints a decimal, so 12.5 shows "￥12.5" and 12 shows "￥12.0".
		priceText.setText("￥" + price);
		marketPriceText.setText("原价： ￥" + dish.getAmount());
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		if(description == null) {
			// Overwrites the field itself, so later reads also see the placeholder.
			description = "暂无简介";
		}
		featuresText.setText("描述：" + description);
		imageShow.setImages(this, images);
	}
	
	public void loadDetail() {
		new WaimaiRecommendLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.goods_Btn) {
			List<AccountInfo> list = new ArrayList<AccountInfo>();
			// Sets the count on the shared dish object itself before passing it on.
			dish.setCount(1);
			list.add(dish);
			Intent intent = new Intent(WaimaiRecommendActivity.this, OrderFormActivity.class);
			intent.putExtra("list", (Serializable) list);
			// Passes 0 as the minimum, whereas the cart flow in WaimaiActivity passes the shop's
			// minimum.
			intent.putExtra("min_consume", 0f);
			startActivity(intent);
		}
	}
	
}
