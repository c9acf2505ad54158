/*
 * Builds the checkout form for a list of cart items passed in the intent and drives ordering from
 * it. onCreate fills recipient details from the "MyUserInfo" preferences and sums item counts and
 * prices into totalCount and totalMoney. It then starts the background loads, and initViews draws
 * the price summary plus one row per item. Payment, coupon and time choices return through
 * onActivityResult, which updates payType, discountRate, couponPrice and the money labels. onClick
 * validates the form before starting checkOrder; submitOrder starts from the 7000 result.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.Coupon;
import com.meldenix.ihelper2.model.PayMethod;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderFormActivity extends CommonActivity implements
		android.view.View.OnClickListener {

	private ImageView goBackIv, nextIv;
	int totalCount = 0;
	float totalMoney = 0;
	private LinearLayout orderFormLl;
	private RelativeLayout payLl, couponLl;
	private ImageView cartIv;
	private LinearLayout timeLl;

	// 从暂存中得到用户的姓名、手机、地址
	private EditText nameEt, phoneEt, addressEt;
	String consignee, phone, address;
	ImageView youhuiImageView;
	// 点单的时间
	private TextView timeText;
	// 点单备注
	private EditText noteEt;
	// 从结算 Activity 得到 的items
	List<AccountInfo> goodsItems;

	// 按钮
	Button choiceNumButton;

	// 支付方式、优惠券、折扣
	TextView payText, couponText, discountText;
	TextView copeMoneyText, allChoiceMoney, discountMoneyText, couponMoneyText;
	private Button orderButton;
	/**
	 * Starts true and is cleared once checkOrder has been started, so repeated taps on the order
	 * button start no further checks; this class never sets it back to true.
	 */
	boolean canSubmit = true;
	String pickupTime;
	String note;
	String payName;
	int payType;
	/**
	 * Multiplier applied to totalMoney; 1.0 means no discount. With totalMoney 50 and a rate of
	 * 0.9, the payable shows ￥45.0 and the discount line shows ￥-5.0.
	 */
	float discountRate = 1.0f;
	/**
	 * Coupon amount subtracted after the discount; reset to 0 each time a coupon result arrives.
	 */
	float couponPrice;
	String couponName;
	String couponNo;
	String couponExtra;
	/**
	 * Minimum order total read from the intent. It is 0 when the extra is absent, which lets any
	 * total through that check.
	 */
	private float minConsume;
	int goodsId;

	// handler 对优惠进行处理
	Handler couponHandler = new CouponListHandler(this);
	// 检查订单合法性
	Handler checkHandler = new OrderSubmitHandler(this);
	// 提交订单及支付的
	Handler submitHandler = new DiscountRateHandler(this);
	// 支付折扣
	Handler discountHandler = new OrderFormHandler(this);

	/**
	 * 用来填写支付方式 和 可用优惠劵
	 */

	List<PayMethod> payMethods;
	List<Coupon> coupons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_form);
		ActivityHelper.setupWindow(this);
		// 初始化页面

		ActivityHelper.applyNavigation(this);

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"MyUserInfo", MODE_PRIVATE);
		// A missing key reads as "", so an absent or empty saved phone falls back to the inherited
		// mobile value.
		if (!mySharedPreferences.getString("phone_mob", "").equals("")) {
			phone = mySharedPreferences.getString("phone_mob", "");
		} else {
			phone = mobile;
		}
		consignee = mySharedPreferences.getString("consignee", "");
		address = (mySharedPreferences.getString("address", ""));
		
		goodsItems = new ArrayList<AccountInfo>();
		Intent goodsinfo = getIntent();
		// The caller must pass a serializable list of AccountInfo under "list"; the loop below and
		// initViews index it directly.
		goodsItems = (List<AccountInfo>) goodsinfo
				.getSerializableExtra("list");
		// 遍历商品数量和金额

		for (int i = 0; i < goodsItems.size(); i++) {
			int quantity = goodsItems.get(i).getCount();
			float price = goodsItems.get(i).getRate();
			// Example: two items at 3.5 and one at 4.0 give totalCount 3 and totalMoney 11.0. The
			// float sum is rounded to cents later, in initViews.
			totalCount += quantity;
			totalMoney += quantity * price;

		}
		minConsume = goodsinfo.getFloatExtra("min_consume", 0.0f);

		/********************** 导航栏相关 ******************************/

		// 导航栏
		initTitle(false, "下单");

		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		// 得到支付
		loadPaymentMethods();
		// 加载优惠劵
		loadCoupons();
		// 布局
		initViews();

	}

	/**
	 * Binds the form fields and fills in the recipient text. It rounds totalMoney and writes the
	 * initial summary, then adds one editable row per item to orderFormLl.
	 */
	private void initViews() {

		nameEt = (EditText) findViewById(R.id.my_name);
		phoneEt = (EditText) findViewById(R.id.my_num);
		addressEt = (EditText) findViewById(R.id.my_address);

		nameEt.setText(consignee);
		phoneEt.setText(phone);
		addressEt.setText(address);

		// 取货时间
		timeText = (TextView) findViewById(R.id.my_time);
		// 留言

		noteEt = (EditText) findViewById(R.id.my_note);

		// 支付方式
		payText = (TextView) findViewById(R.id.my_zhifu);
		// 优惠劵
		couponText = (TextView) findViewById(R.id.my_youhui);
		// 折扣
		discountText = (TextView) findViewById(R.id.my_dazhe);

		// 总价
		copeMoneyText = (TextView) findViewById(R.id.cope_money);
		// 折扣
		discountMoneyText = (TextView) findViewById(R.id.dazhe_money);
		// 优惠劵
		couponMoneyText = (TextView) findViewById(R.id.youhui_money);

		// 购物车
		cartIv = (ImageView) findViewById(R.id.shopping_cart);

		// 个数
		choiceNumButton = (Button) findViewById(R.id.all_has_choice_num);
		// 总金额
		allChoiceMoney = (TextView) findViewById(R.id.all_has_choice_money);
		// 提交订单
		orderButton = (Button) findViewById(R.id.immediately_order_Btn);
		orderButton.setOnClickListener(this);
		// The count badge keeps its layout visibility unless at least one item is ordered; its
		// text is set either way.
		if (totalCount > 0) {
			choiceNumButton.setVisibility(View.VISIBLE);
		}
		choiceNumButton.setText(totalCount + "");

		// Rounds the accumulated float to two decimals, half up, so a sum such as 9.900001 is
		// stored as 9.9. Every later money label starts from this rounded value.
		totalMoney = new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP)
				.floatValue();
		// discountRate is still 1.0 here, so the payable equals the total and the discount line
		// reads ￥-0.0.
		allChoiceMoney.setText("￥"
				+ new BigDecimal(totalMoney * discountRate).setScale(2, BigDecimal.ROUND_HALF_UP)
						.floatValue());
		// 优惠的
		discountMoneyText.setText("￥-"
				+ new BigDecimal(totalMoney * (1 - discountRate)).setScale(2, BigDecimal.ROUND_HALF_UP)
						.floatValue());
		couponMoneyText.setText("￥-" + "0.0");
		// copeMoneyText shows the undiscounted total, both here and after a coupon is applied.
		copeMoneyText.setText("￥" + totalMoney);

		orderFormLl = (LinearLayout) findViewById(R.id.order_form_Ll);
		// 时间列表
		timeLl = (LinearLayout) findViewById(R.id.my_timeLl);
		payLl = (RelativeLayout) findViewById(R.id.my_zhifuLl);
		couponLl = (RelativeLayout) findViewById(R.id.my_youhuiLl);

		timeLl.setOnClickListener(this);
		payLl.setOnClickListener(this);
		couponLl.setOnClickListener(this);
		youhuiImageView = (ImageView) findViewById(R.id.my_youhui_imageView);

		// 遍历集合 新建view
		for (int i = 0; i < goodsItems.size(); i++) {
			// Each row is added to orderFormLl before its child views are looked up. The minus and
			// plus listeners receive the item's index in goodsItems and this row's count view.
			itemView = View.inflate(this, R.layout.order_form_item, null);
			orderFormLl.addView(itemView);
			// 商品名称
			TextView itemNameText = (TextView) itemView
					.findViewById(R.id.order_item_name);
			// 金额
			TextView itemMoneyText = (TextView) itemView
					.findViewById(R.id.order_item_money);
			// 个数
			TextView itemNumCountText;
			itemNumCountText = (TextView) itemView
					.findViewById(R.id.order_item_num);
			// 减号
			ImageView reductionIv = (ImageView) itemView
					.findViewById(R.id.order_reduction);
			// 加号
			ImageView addIv = (ImageView) itemView.findViewById(R.id.order_add);
			// 赋值
			String goodsName = goodsItems.get(i).getMessage();
			float price = goodsItems.get(i).getRate();
			int quantity = goodsItems.get(i).getCount();

			itemNameText.setText(goodsName);
			itemMoneyText.setText(price + "");
			itemNumCountText.setText(quantity + "");

			// 加减监听

			reductionIv.setOnClickListener(new DecreaseQuantityListener(this,i,itemNumCountText));

			addIv.setOnClickListener(new IncreaseQuantityListener(this,i,itemNumCountText));

		}

	}

	/**
	 * After initViews this refers to the last inflated row.
	 */
	private View itemView;

	public void loadCoupons() {

		new SubmitOrderThread(this).start();

	}

	/**
	 * 检查订单
	 * 
	 */

	public void checkOrder() {
		new SubmitSimpleOrderThread(this).start();
	}

	/**
	 * 提交订单
	 */

	public void submitOrder() {
		new SubmitOrderWithPaymentThread(this).start();
	}

	/**
	 * 得到优惠
	 * 
	 */

	public void loadDiscount() {
		new CouponFetchThread(this).start();
	}

	/**
	 * 载入支付方式
	 * 
	 */

	public void loadPaymentMethods() {

		new DiscountFetchThread(this).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1000 is shared by several screens, so the result code picks the case. 4000
		// goes home, 5000 closes and goes home, 6000 sets the payment method, 7000 submits and
		// 8000 applies a coupon.
		if (requestCode == 1000 && resultCode == 4000) {
			ActivityHelper.navigateHome();
		} else if (requestCode == ShowTimePicker.pickerStepTwo
				&& resultCode == ShowTimePicker.pickerStepOne) {
			// The chosen time is shown as hour:minute and is read back from timeText as pickupTime
			// when the order button is pressed.
			String hour = data.getStringExtra("hour");
			String minute = data.getStringExtra("minute");
			timeText.setText(hour + ":" + minute);

		} else if (requestCode == 1000 && resultCode == 5000) {
			finish();
			ActivityHelper.navigateHome();
		} else if (requestCode == 1000 && resultCode == 6000) {
			// The name from the "zhifu" extra is kept in payName for the 7000 branch. Choosing the
			// card payment also starts loading its discount under a progress dialog.
			payName = data.getStringExtra("zhifu");
			payText.setText(payName);

			if (payName.equals("博展一卡通")) {
				// 支付折扣
				showProgressDialog(OrderFormActivity.this, "正在获取折扣");
				loadDiscount();
			}

		}
		// 支付方式
		else if (requestCode == 1000 && resultCode == 7000) {
			// Relies on payName already being set, either by the 6000 branch or by onClick reading
			// payText. Each known method sets payType before submitting: 2 for online banking, 3
			// for the card and 4 for cash on delivery. Any other name does nothing.
			if (payName.equals("网银支付")) {
				// 支付的参数
				payType = 2;
				showProgressDialog(OrderFormActivity.this, "正在提交订单");
				submitOrder();

			} else if (payName.equals("博展一卡通")) {
				// 判断是否激活
				payType = 3;

				// When if_allow is false, the user is sent to ActivationAccountActivity with
				// status 0 and nothing is submitted.
				if (if_allow) {
					showProgressDialog(OrderFormActivity.this, "正在提交订单");
					submitOrder();
				} else {
					// 跳转到 激活页面
					Intent accountInfo = new Intent(this,
							ActivationAccountActivity.class);
					accountInfo.putExtra("status", 0);
					startActivity(accountInfo);
				}

			} else if (payName.equals("货到付款")) {
				payType = 4;
				showProgressDialog(OrderFormActivity.this, "正在提交订单");
				submitOrder();
			}

		}
		// 优惠劵
		else if (requestCode == 1000 && resultCode == 8000) {
			// 得到商品id
			// 与商品比较id
			goodsId = data.getIntExtra("goods_id", 0);
			Log.d("goods_id+++++++++++" + goodsId, "");
			// Clears the previous coupon first, so a rejected coupon leaves no amount behind.
			couponPrice = 0;
			couponNo = "";
			couponName = "";
			// goods_id 0 marks a coupon for the whole order. The "price" extra must hold a number,
			// or parseFloat throws.
			if (goodsId == 0) {
				couponNo = data.getStringExtra("coupon_no");
				couponName = data.getStringExtra("coupon_name");
				couponPrice = Float.parseFloat(data.getStringExtra("price"));
				if (couponName.equals("不使用优惠券")) {
					couponText.setText(couponName);
				} else {
					couponText.setText(couponName + "(" + couponPrice + "元)");
				}

			} else {

				// Otherwise the coupon needs an item with that code and a nonzero count. On a
				// match, i is set to size, which skips the check below and ends the loop. With 3
				// items and no match, the toast fires at i = 2 and the label is cleared. An empty
				// item list shows no toast and leaves the coupon at 0.
				for (int i = 0; i < goodsItems.size(); i++) {
					if (goodsItems.get(i).getCode() == goodsId
							&& goodsItems.get(i).getCount() != 0) {

						couponNo = data.getStringExtra("coupon_no");
						couponName = data.getStringExtra("coupon_name");
						couponPrice = Float.parseFloat(data.getStringExtra("price"));

						couponText.setText(couponName + "(" + couponPrice + "元)");
						i = goodsItems.size();

					}
					if (i == goodsItems.size() - 1) {
						Toast.makeText(OrderFormActivity.this,
								"该优惠券不可使用，请添加商品", Toast.LENGTH_SHORT).show();
						couponText.setText("");

					}

				}
			}

			// The payable is total times discountRate minus the coupon, rounded to cents. Example:
			// total 20.0, rate 0.9 and coupon 5 give ￥13.0, with ￥-2.0 as the discount and ￥-5.0
			// as the coupon.
			if (new BigDecimal(totalMoney * discountRate
					- couponPrice).setScale(2, BigDecimal.ROUND_HALF_UP)
					.floatValue() >= 0) {
				allChoiceMoney.setText("￥"
						+ new BigDecimal(totalMoney * discountRate
								- couponPrice).setScale(2, BigDecimal.ROUND_HALF_UP)
								.floatValue());
				// 优惠的
				discountMoneyText.setText("￥-"
						+ new BigDecimal(totalMoney * (1 - discountRate))
								.setScale(2, BigDecimal.ROUND_HALF_UP)
								.floatValue());
				couponMoneyText.setText("￥-" + couponPrice);
			} else {
				// A coupon larger than the discounted total clamps the payable to 0 and shows only
				// the part the coupon covers. For example, total 20.0, rate 0.9 and coupon 25 give
				// ￥0 and a coupon line of 20.0 − 2.0 = ￥-18.0.
				allChoiceMoney.setText("￥" + "0");
				// 优惠的
				discountMoneyText.setText("￥-"
						+ new BigDecimal(totalMoney * (1 - discountRate))
								.setScale(2, BigDecimal.ROUND_HALF_UP)
								.floatValue());
				couponMoneyText.setText("￥-"
						+ (totalMoney - new BigDecimal(totalMoney * (1 - discountRate))
								.setScale(2, BigDecimal.ROUND_HALF_UP)
								.floatValue()));

			}
			copeMoneyText.setText("￥" + totalMoney);

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {

			finish();
		} else if (v.getId() == R.id.nextIv) {

			ActivityHelper.navigateHome();
		}

		else if (v.getId() == R.id.immediately_order_Btn) {

			// 判断结算
			consignee = nameEt.getText().toString();
			phone = phoneEt.getText().toString();
			address = addressEt.getText().toString();
			pickupTime = timeText.getText().toString();
			note = noteEt.getText().toString();
			payName = payText.getText().toString();

			// 判断：姓名不为空、手机号不为空、地址不为空、预定时间不为空、支付不为空
			if (consignee.equals("")) {
				// Fields are checked in order and only the first failure is reported. The money
				// checks that follow use the undiscounted totalMoney.
				Toast.makeText(OrderFormActivity.this, "请填写收货人姓名",
						Toast.LENGTH_SHORT).show();

			} else if (phone.equals("")) {
				Toast.makeText(OrderFormActivity.this, "请填写收货人手机号",
						Toast.LENGTH_SHORT).show();

			} else if (address.equals("")) {
				Toast.makeText(OrderFormActivity.this, "请填写收货地址",
						Toast.LENGTH_SHORT).show();

			} else if (pickupTime.equals("")) {
				Toast.makeText(OrderFormActivity.this, "请选择取货时间",
						Toast.LENGTH_SHORT).show();

			} else if (payName.equals("")) {
				// Besides the prompt, an empty payment choice opens the payment dialog when
				// methods have loaded, or shows a second toast when none are available.
				Toast.makeText(OrderFormActivity.this, "请选择支付方式",
						Toast.LENGTH_SHORT).show();
				if (payMethods == null || payMethods.size() == 0) {
					Toast.makeText(OrderFormActivity.this, "暂未开通支付方式",
							Toast.LENGTH_SHORT).show();
				} else {
					showZhifuDialog("选择支付方式", payMethods);
				}

			}

			else if (totalMoney < minConsume) {

				// Example: minConsume 15 and a total of 12 show the minimum-order toast. This
				// check runs before the zero-total check, so an empty order with a positive
				// minimum also gets this message.
				Toast.makeText(OrderFormActivity.this,
						"订单满" + minConsume + "元起送", Toast.LENGTH_SHORT).show();
			} else if (totalMoney <= 0) {
				Toast.makeText(OrderFormActivity.this, "订单总额为0，请添加份数",
						Toast.LENGTH_SHORT).show();

			} else if (canSubmit) {
				checkOrder();
				showProgressDialog(OrderFormActivity.this, "正在检测订单");
				canSubmit = false;
			}

		}

		else if (v.getId() == R.id.my_timeLl) {
			// setContext is called on a new ShowTimePicker before the picker activity starts; its
			// result comes back to onActivityResult under pickerStepTwo.
			new ShowTimePicker().setContext(OrderFormActivity.this);
			Intent intent = new Intent(OrderFormActivity.this,
					ShowTimePicker.class);
			startActivityForResult(intent, ShowTimePicker.pickerStepTwo);

		} else if (v.getId() == R.id.my_zhifuLl) {
			// Does nothing until payMethods has been loaded.
			if (payMethods != null) {
				showZhifuDialog("选择支付方式", payMethods);
			}

		} else if (v.getId() == R.id.my_youhuiLl) {
			// 选择优惠券
			if (coupons != null && coupons.size() > 1) {
				// Reached only when more than one coupon is loaded; a list with a single entry
				// opens no dialog.
				showYouhuiDialog("选择优惠券", coupons);
			}

		}

	}
}
