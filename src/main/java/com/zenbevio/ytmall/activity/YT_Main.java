/*
 * Runs a mobile top-up screen: the user enters or picks a phone number, chooses one of six fixed
 * face-value tiles, and pays through the secure payer. A goods request (transcode 2020) returns
 * the products and number ownership, which enable and price the tiles. The Next button sends an
 * order request (transcode 5020), and its reply is turned into a PayOrder for MobileSecurePayer.
 * Replies are mapped onto domain objects by reflection over their declared fields and setters. The
 * fields selectedIndex, selectedOption, goods and discount are shared state, written by the
 * selection and product-display methods and read when building requests.
 */
package com.zenbevio.ytmall.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;
import com.zenbevio.secure.custom.adapter.PhoneNumberAdapter;
import com.zenbevio.secure.custom.widget.LLLoadingProgressDialog;
import com.zenbevio.ytmall.domain.YTOrderResult;
import com.zenbevio.ytmall.domain.YTOrderResultInfo;
import com.zenbevio.ytmall.domain.YTProduct;
import com.zenbevio.ytmall.domain.YtGoods;
import com.zenbevio.ytmall.util.JsonUtils;
import com.zenbevio.ytmall.util.PhoneUtils;
import com.zenbevio.ytmall.util.StringUtils;
import com.zenbevio.ytmall.widget.YT_InputEditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YT_Main extends YT_BaseActivity implements View.OnClickListener {
	YT_InputEditText phoneInput;
	private Button contactsButton, nextButton, consumeButton, backButton;
	private TextView hintText, servicePhoneText;
	TextView belongText;
	private LLLoadingProgressDialog loadingDialog = null;
	/**
	 * Last discount computed in showProductList; setOptionDiscount reads this field rather than
	 * its string argument to decide whether the tag is shown, so it must be written right before
	 * each call.
	 */
	private double discount = 0;
	private LinearLayout money10Layout, money20Layout, money30Layout, money50Layout,
			money100Layout, money200Layout;
	private LinearLayout phoneLayout, selectedOption;
	YtGoods goods;
	/**
	 * Index into goods' product list of the chosen tile, or -1 when nothing is chosen; the Next
	 * button only acts when it is not -1.
	 */
	private int selectedIndex = -1;
	private YTOrderResult orderResult;
	/**
	 * Phone number passed in by the launching intent; when present and valid it prefills the input
	 * in initViews.
	 */
	private String goonPayPhone = "";// 续充手机号
	private PhoneInputWatcher watcher;
	Dialog contactDialog;
	List<String> contactNumbers;
	private ListView phoneListView;
	String currentResult = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId("yt_activity_main"));
		Intent intent = getIntent();
		// 渠道用户标识
		user_id = intent.getStringExtra("intent_user_id");
		// A missing extra becomes an empty string so later code, such as the PayOrder user id,
		// never receives null.
		user_id = user_id == null ? "" : user_id;
		goonPayPhone = getIntent().getStringExtra("intent_goonpay_phoneno");// 续充手机号
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 接续充值检验手机号码
		String loadphone = phoneInput.getText().toString().replace(" ", "");
		// Only re-enables the button; it never disables it, so an invalid number leaves the
		// clickable state as it was.
		if (PhoneUtils.isValid(loadphone)) {
			nextButton.setClickable(true);
		}
	}

	private void initViews() {
		// 初始化
		phoneLayout = (LinearLayout) findViewById(viewId("lay_backg_phonenumb"));
		// 号码归属地
		belongText = (TextView) findViewById(viewId("yt_txt_belong"));

		// 充值号码:输入框
		phoneInput = (YT_InputEditText) findViewById(viewId("input_phonenumb"));
		// 添加watcher
		watcher = new PhoneInputWatcher(this, phoneInput);
		// The watcher gets both this activity and the input, so it can drive the activity's
		// package-level methods as the text changes.
		phoneInput.addTextChangedListener(watcher);
		// 信息输入提示
		hintText = (TextView) findViewById(viewId("txt_hint"));

		// 通讯录按钮 监听页面
		contactsButton = (Button) findViewById(viewId("btn_commu_book"));
		contactsButton.setOnClickListener(this);

		// 下一步〉 监听页面
		nextButton = (Button) findViewById(viewId("yt_next_step"));
		nextButton.setOnClickListener(this);

		// 返回按钮
		backButton = (Button) findViewById(viewId("yt_btn_back"));
		backButton.setOnClickListener(this);
		// 消费明细
		consumeButton = (Button) findViewById(viewId("yt_btn_right"));
		consumeButton.setOnClickListener(this);

		// 客服电话
		servicePhoneText = (TextView) findViewById(viewId("yt_service_phone"));
		servicePhoneText.setOnClickListener(this);
		// The colour int is written as its decimal text into the font tag's colour attribute.
		String textColor = getResources().getColor(colorId("ll_color_3")) + "";
		servicePhoneText.setText(Html.fromHtml("4、客服电话："
				+ "<font color=" + textColor + ">"
				+ getString(stringId("yt_service_phone")) + "</font>"));

		money10Layout = (LinearLayout) findViewById(viewId("lay_mony10"));
		money20Layout = (LinearLayout) findViewById(viewId("lay_mony20"));
		money30Layout = (LinearLayout) findViewById(viewId("lay_mony30"));
		money50Layout = (LinearLayout) findViewById(viewId("lay_mony50"));
		money100Layout = (LinearLayout) findViewById(viewId("lay_mony100"));
		money200Layout = (LinearLayout) findViewById(viewId("lay_mony200"));
		// All tiles start grey and unclickable until a goods reply enables the ones the carrier
		// offers.
		resetAmountOptions();

		// 接续充值填入号码
		if (!StringUtils.isEmpty(goonPayPhone)
				&& PhoneUtils.isValid(goonPayPhone)) {
			phoneInput.setText(goonPayPhone);
		}

	}

	/*
	 * 灰化充值商品
	 */
	final void resetAmountOptions() {
		grayOutOption(money10Layout);
		grayOutOption(money20Layout);
		grayOutOption(money30Layout);
		grayOutOption(money50Layout);
		grayOutOption(money100Layout);
		grayOutOption(money200Layout);
		// Clearing the index together with the graying keeps a stale selection from being
		// submitted after the product list changes.
		selectedIndex = -1;
		nextButton.setClickable(false);
		nextButton.setTextColor(getResources().getColor(colorId("yt_gray")));

	}

	/*
	 * 通过节点处理灰化
	 */
	private void grayOutOption(LinearLayout layout) {
		// Null tiles are skipped, so a layout lacking one of the six ids does not break the reset.
		if (layout != null) {
			layout.setClickable(false);
			// Each tile is assumed to hold the amount TextView as child 0 and the discount
			// TextView as child 1; selectOption and clearSelection rely on the same layout.
			TextView amount = (TextView) layout.getChildAt(0);
			TextView discount = (TextView) layout.getChildAt(1);
			amount.setTextColor(getResources().getColor(colorId("yt_gray")));
			Drawable drawable = getResources().getDrawable(drawableId("yt_ic_rmb"));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			amount.setCompoundDrawables(drawable, null, null, null);
			discount.setTextColor(getResources().getColor(colorId("yt_orange")));
			discount.setVisibility(View.GONE);
			layout.setBackgroundDrawable(getResources().getDrawable(
					drawableId("yt_shape_gray")));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == contactsButton.getId()) {
			try {
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.ContactsContract.Contacts.CONTENT_URI);
				// Request code 1 is the one onActivityResult handles to read the picked contact.
				startActivityForResult(intent, 1);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "调用通讯录失败，请手工输入您的充值号码",
						Toast.LENGTH_LONG).show();
			}
		} else if (id == nextButton.getId()) {
			// Guard against clicks while no tile is chosen; the button is also made unclickable
			// right after sending, and onRequestFailure makes it clickable again.
			if (selectedIndex != -1) {
				recordAction("payment");
				// 请求订单数据
				requestPayment();
				nextButton.setClickable(false);
			}
		} else if (id == servicePhoneText.getId()) {
			try {
				Uri uri = Uri.parse("tel:" + getString(stringId("yt_service_phone")));
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "拨打电话失败，请手工拨打", Toast.LENGTH_LONG).show();
			}

		} else if (id == consumeButton.getId()) {
			startActivity(new Intent(this, YT_CosumeList.class));

		} else if (id == backButton.getId()) {
			finish();
			overridePendingTransition(animId("ll_slide_close_enter"),
					animId("ll_slide_close_exit"));

		} else {// 点击充值按钮
			// Any click not matched above is treated as an amount tile, since setOptionDiscount
			// registers this activity as each enabled tile's listener; the old highlight is
			// cleared before the new one is applied.
			LinearLayout amountLayout = (LinearLayout) findViewById(v.getId());
			clearSelection();
			selectOption(amountLayout);
		}
	}

	@Override
	public void onRequestSuccess(JSONObject json) {
		super.onRequestSuccess(json);
		// Code 2001 marks a badly formed number; the branches are checked in order, so this case
		// skips the goods handling.
		if ("2001".equals(JsonUtils.getString(json, "ret_code"))) {
			// 号码格式错误 2001
			showInputError();
		} else if ("0000".equals(JsonUtils.getString(json, "ret_code"))
				&& "2020".equals(JsonUtils.getString(json, "transcode"))) {
			// 获取商品列表
			YtGoods ytGoods = new YtGoods();
			try {
				// A failed mapping shows the exception message and stops, leaving goods as it was
				// and the tiles untouched.
				goods = (YtGoods) populateFromJson(json, ytGoods);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			// A null list is reported but not treated as fatal; showProductList then shows the
			// no-products hint.
			if (goods.getProductlist() == null) {
				Toast.makeText(this, "商品获取失败", Toast.LENGTH_SHORT).show();
			}
			resetAmountOptions();
			showProductList();
		}
		// This is a separate if rather than an else-if, so every reply is also tested for the
		// order transcode 5020.
		if ("0000".equals(JsonUtils.getString(json, "ret_code"))
				&& "5020".equals(JsonUtils.getString(json, "transcode"))) {
			YTOrderResult result = new YTOrderResult();
			try {
				orderResult = (YTOrderResult) populateFromJson(json, result);
			} catch (Exception e) {
				orderResult = null;
				e.printStackTrace();
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			if (orderResult != null) {// 请求正常返回
				startPayment(user_id, orderResult);
			}
		}
	}

	@Override
	public void onRequestFailure(JSONObject result) {
		super.onRequestFailure(result);
		// Code 9003 marks the number red in addition to the generic message toast below.
		if (result != null && result.optString("ret_code").equals("9003")) {
			// 号码输入错误
			showInputError();
		}
		if (result != null) {
			Toast.makeText(this, result.optString("ret_msg"), Toast.LENGTH_SHORT)
					.show();
		}
		// Restores the Next button that onClick disabled, and closes any loading dialog, so the
		// user can retry.
		nextButton.setClickable(true);
		dismissLoading();
	}

	/*
	 * 显示充值商品信息
	 */
	private void showProductList() {
		// Ownership text is the province followed by the place name, the same string later sent as
		// own_goods.
		belongText.setText("号码归属：" + goods.getPrv_mb()
				+ goods.getName_belong());
		belongText.setVisibility(View.VISIBLE);

		List<YTProduct> productlist = goods.getProductlist();
		if (productlist == null || productlist.size() == 0) {// 无可选商品
			hintText.setText(getString(stringId("yt_products_notexit")));
			hintText.setTextColor(getResources().getColor(
					colorId("yt_stand_light_red")));
		} else {
			for (int i = 0; i < productlist.size(); i++) {
				// 充值面额
				YTProduct product = productlist.get(i);
				// Worked example: price_goods "50" and money_order "49.5" give 49.5 × 10 / 50 =
				// 9.9, shown as 【9.9折】; the "#" format turns 50.0 into "50", which picks the 50
				// tile.
				double parseDouble_amount = Double.parseDouble(product
						.getPrice_goods());
				// 折扣
				double parseDouble = Double.parseDouble(product
						.getMoney_order());
				double discounItem = parseDouble * 10;
				DecimalFormat df1 = new DecimalFormat("#.##");
				// Stored in the field so setOptionDiscount can see it; a value above 10 means the
				// paid amount exceeds face value, and the tag is then hidden.
				discount = discounItem / parseDouble_amount;
				String discountt = df1.format(discount);
				String orderMoneystrFormat = new DecimalFormat("#")
						.format(parseDouble_amount);

				if (orderMoneystrFormat.equals("10")) {// 10元
					setOptionDiscount(money10Layout, discountt);
				} else if (orderMoneystrFormat.equals("20")) {// 20元
					setOptionDiscount(money20Layout, discountt);
				} else if (orderMoneystrFormat.equals("30")) {// 30元
					setOptionDiscount(money30Layout, discountt);
				} else if (orderMoneystrFormat.equals("50")) {// 50
					setOptionDiscount(money50Layout, discountt);
					// The 50 tile is selected by default whenever the carrier offers it; a product
					// with a face value outside the six tiles matches no branch and gets no tile.
					selectOption(money50Layout);

				} else if (orderMoneystrFormat.equals("100")) {// 100
					setOptionDiscount(money100Layout, discountt);
				} else if (orderMoneystrFormat.equals("200")) { // 200
					setOptionDiscount(money200Layout, discountt);
				}
			}
		}
	}

	/*
	 * 选中充值项，显示充值面额与实付金额
	 */
	private void selectOption(LinearLayout layout) {
		selectedOption = layout;

		layout.setBackgroundDrawable(getResources().getDrawable(
				drawableId("yt_shape_btn_orange")));

		// 充值面额
		TextView total = (TextView) layout.getChildAt(0);

		// 折扣
		TextView discount = (TextView) layout.getChildAt(1);
		total.setTextColor(getResources().getColor(colorId("yt_white")));
		Drawable drawable = getResources().getDrawable(drawableId("yt_ic_rmb_white"));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		total.setCompoundDrawables(drawable, null, null, null);
		discount.setTextColor(getResources().getColor(colorId("yt_white")));

		// The tile's own amount text is matched back to a product index, so selection depends on
		// the label text and not on which layout was clicked.
		selectedIndex = findProductIndex(total.getText().toString());
		String price_goods = goods.getProductlist().get(selectedIndex)
				.getPrice_goods();
		String money_order = goods.getProductlist().get(selectedIndex)
				.getMoney_order();
		double parseDouble1 = Double.parseDouble(price_goods);
		double parseDouble2 = Double.parseDouble(money_order);
		// Face value above the paid amount uses colour ll_color_1 for the paid part, otherwise
		// ll_color_3; for 50 face and 49.5 paid the first colour is used.
		if (parseDouble1 > parseDouble2) {
			int hintcolor = getResources().getColor(colorId("ll_color_1"));
			hintText.setText(Html.fromHtml("<font color='#b4bec3'>" + "充值面额"
					+ price_goods + "元" + "</font>" + "<font color="
					+ hintcolor + ">" + " 实付金额" + money_order + "元" + "</font>"));

		} else {
			int hintcolor = getResources().getColor(colorId("ll_color_3"));
			hintText.setText(Html.fromHtml("<font color='#b4bec3'>" + "充值面额"
					+ price_goods + "元" + "</font>" + "<font color="
					+ hintcolor + ">" + " 实付金额" + money_order + "元" + "</font>"));

		}
		// Selecting any tile enables Next and turns its text white, undoing resetAmountOptions.
		nextButton.setClickable(true);
		nextButton.setTextColor(getResources().getColor(colorId("yt_white")));
	}

	/*
	 * 查找充值面额在商品列表中的位置
	 */
	private int findProductIndex(String amout) {
		// Returns the first product whose whole-number price plus ".0" equals the label; price
		// "30" formats to "30" and matches a label of "30.0", and no match gives -1.
		List<YTProduct> productlist = goods.getProductlist();
		for (int i = 0; i < productlist.size(); i++) {
			double parseDouble_amount = Double.parseDouble(productlist.get(i)
					.getPrice_goods());
			String orderMoneystrFormat = new DecimalFormat("#")
					.format(parseDouble_amount);
			if (amout.equals(orderMoneystrFormat + ".0")) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * 清除充值选中项
	 */
	private void clearSelection() {
		// Only the previously chosen tile is reset, and to the white clickable style rather than
		// grey, since it is still an offered product.
		if (selectedOption != null) {
			TextView total = (TextView) selectedOption.getChildAt(0);
			TextView discount = (TextView) selectedOption.getChildAt(1);
			Drawable drawable = getResources().getDrawable(drawableId("yt_ic_rmb"));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			total.setCompoundDrawables(drawable, null, null, null);
			total.setTextColor(getResources().getColor(colorId("yt_gray")));
			discount.setTextColor(getResources().getColor(colorId("yt_orange")));
			selectedOption.setBackgroundDrawable(getResources().getDrawable(
					drawableId("yt_shape_btn_white")));
		}
	}

	/*
	 * 小贴士提示错误信息
	 */
	final void showInputError() {
		hintText.setText(getString(stringId("yt_error_input")));
		hintText.setTextColor(getResources()
				.getColor(colorId("yt_stand_light_red")));
		phoneLayout.setBackgroundDrawable(getResources().getDrawable(
				drawableId("yt_shape_phone_edittext_err")));
	}

	/*
	 * 小贴士提示正常信息
	 */
	final void showDefaultHint() {
		hintText.setText(getString(stringId("yt_select_products")));
		hintText.setTextColor(getResources().getColor(colorId("yt_gray")));
		phoneLayout.setBackgroundDrawable(getResources().getDrawable(
				drawableId("yt_shape_phone_edittext")));
	}

	/*
	 * 提交订单
	 */
	private void requestPayment() {
		// Builds the order request from the current input, goods and selectedIndex, so goods must
		// be loaded and a tile chosen first; quantity is fixed at 1.
		JSONObject json = new JSONObject();

		/* 交易码 */
		JsonUtils.putString(json, "transcode", "5020");
		/* 业务标识 */
		JsonUtils.putString(json, "type_goodsbill", "0");
		/* 充值手机号 */
		JsonUtils.putString(json, "mb_cust",
				phoneInput.getText().toString().replaceAll(" ", ""));
		/* 移动渠道类型 */
		JsonUtils.putString(json, "busi_code", goods.getCode_belong());
		/* 平台商品id */
		JsonUtils.putString(json, "oid_goodsitem",
				goods.getProductlist().get(selectedIndex).getOid_goodsitem());
		/* 购买数量 */
		JsonUtils.putString(json, "amt_order", "1");
		/* 充值金额 */
		JsonUtils.putString(json, "money_order", goods.getProductlist()
				.get(selectedIndex).getMoney_order());

		/* 号码归属地：省份+号码归属地如：广东广州 */
		JsonUtils.putString(json, "own_goods", goods.getPrv_mb()
				+ goods.getName_belong());
		// 请求数据
		sendRequest(json, "");

		// 提示正在加载中
		showLoading("正在扫描支付环境");
	}

	/*
	 * 启动支付
	 */
	private void startPayment(String userId, YTOrderResult result) {

		// A null result shows an error toast and finishes the activity before the PayOrder is
		// built.
		if (result == null) {
			Toast.makeText(this, getString(stringId("yt_commit_initpage_error")),
					Toast.LENGTH_SHORT).show();
			finish();
			overridePendingTransition(animId("ll_slide_close_enter"),
					animId("ll_slide_close_exit"));
		}

		PayOrder payOrder = new PayOrder();
		// The PayOrder is filled from the order reply's payment section plus the channel user id;
		// the reply's values, including the signature fields, are passed through as received.
		payOrder.setBusi_partner("101001");
		payOrder.setNo_order(result.getOrderJsonPay().getNo_order());
		payOrder.setDt_order(result.getOrderJsonPay().getDt_order());
		payOrder.setOid_partner(result.getOrderJsonPay().getOid_partner());
		payOrder.setMoney_order(result.getOrderJsonPay().getMoney_order());
		payOrder.setNotify_url(result.getOrderJsonPay().getNotify_url());
		payOrder.setName_goods(result.getOrderJsonPay().getName_goods());
		payOrder.setSign_type(result.getOrderJsonPay().getSign_type());
		payOrder.setSign(result.getOrderJsonPay().getSign());
		payOrder.setUser_id(userId);
		payOrder.setInfo_order(result.getOrderJsonPay().getInfo_order());

		String orderInfo = BaseHelper.toJSONString(payOrder);
		MobileSecurePayer msp = new MobileSecurePayer();
		PayResultListener payResultListener = new PayResultListener(this);
		// The handler and the result listener both receive this activity; the constant 1 is passed
		// to pay together with them.
		msp.pay(orderInfo, mHandler, 1, YT_Main.this, payResultListener);
	}

	/**
	 * Created once at field initialisation so the same handler instance is passed to each pay
	 * call.
	 */
	private final Handler mHandler = createHandler();

	/**
	 * 接收支付结果的 Handler
	 */
	private Handler createHandler() {
		return new PayHandler(this);
	}

	/*
	 * 设置充值项折扣 并且进行点击监听
	 */
	private void setOptionDiscount(LinearLayout layout, String discount) {
		layout.setOnClickListener(this);
		TextView discountView = (TextView) layout.getChildAt(1);
		// The tile is made clickable and white either way; only the discount tag's visibility
		// depends on the shared discount value.
		if (this.discount > 10) {
			discountView.setVisibility(View.GONE);
			layout.setBackgroundDrawable(getResources().getDrawable(
					drawableId("yt_shape_btn_white")));
		} else {
			discountView.setText(String.format("【%1$s折】", discount));
			discountView.setVisibility(View.VISIBLE);
			layout.setBackgroundDrawable(getResources().getDrawable(
					drawableId("yt_shape_btn_white")));
		}
	}

	@Override
	public JSONObject parseResponse(String response) {
		try {
			// The base parse runs for its side effects with errors swallowed; this method returns
			// its own parse, or null for an empty response.
			super.parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return StringUtils.isEmpty(response) ? null : JsonUtils.parse(response);
	}

	private Object populateFromJson(JSONObject json, Object object)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException, JSONException {

		Type type;
		Class<?> YtGoods = object.getClass();
		Field[] declaredFields = YtGoods.getDeclaredFields();
		// For each declared field the setter is "set" plus the capitalised field name, so every
		// mapped field needs such a setter or NoSuchMethodException ends the mapping.
		for (Field field : declaredFields) {
			Class<?>[] paramClasses = new Class<?>[] { String.class };
			Method method = null;
			if (field.getName().equals("serialVersionUID")) {
				continue;
			}

			// List fields must be present in the JSON as a string holding an array; getString
			// throws JSONException when the key is missing.
			if (field.getType() == List.class) {
				String productlist = json.getString(field.getName());
				type = field.getGenericType();
				List<Object> products = parseJsonList(productlist, type);
				method = YtGoods.getDeclaredMethod(
						"set" + capitalize(field.getName()), field.getType());
				method.setAccessible(true);
				method.invoke(object, products);
				continue;

			} else if (field.getType() == YTOrderResultInfo.class) {

				YTOrderResultInfo info = new YTOrderResultInfo();
				JSONObject productlist = json.getJSONObject(field.getName());
				info = (YTOrderResultInfo) populateFromJson(productlist, info);
				method = YtGoods.getDeclaredMethod(
						"set" + capitalize(field.getName()), field.getType());
				method.setAccessible(true);
				method.invoke(object, info);

			} else {
				method = YtGoods.getDeclaredMethod(
						"set" + capitalize(field.getName()), paramClasses);
				method.setAccessible(true);
				// Plain fields take a String setter and are only set when the key exists and the
				// value is not empty, so missing keys keep the object's defaults.
				if (json.has(field.getName())) {
					String value = json.getString(field.getName());
					if (!StringUtils.isEmpty(value)) {

						method.invoke(object, value);
					}
				}
			}
		}
		return object;
	}

	private List<Object> parseJsonList(String productlist, Type type)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException, JSONException {
		// An empty string returns null instead of a list, which showProductList treats as no
		// products.
		if (!StringUtils.isEmpty(productlist)) {
			Type[] actualTypeArguments = ((ParameterizedType) type)
					.getActualTypeArguments();
			// The element class comes from the field's generic type argument, such as the
			// YTProduct in a list of YTProduct.
			@SuppressWarnings("unchecked")
			Class<YTProduct> YTProduct = (Class<YTProduct>) actualTypeArguments[0];
			Field[] declaredFields = YTProduct.getDeclaredFields();
			JSONArray array = new JSONArray(productlist);
			List<Object> products = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				// Each element is built through its no-argument constructor, and every declared
				// field must appear in each array object, because getString throws on a missing
				// key.
				Object others = YTProduct.newInstance();
				JSONObject jsonObject1 = (JSONObject) array.get(i);
				for (Field field : declaredFields) {
					Class<?>[] paramClasses = new Class<?>[] { String.class };
					Method method = null;
					if (field.getName().equals("serialVersionUID")) {
						continue;
					}
					method = YTProduct.getDeclaredMethod(
							"set" + capitalize(field.getName()), paramClasses);
					method.setAccessible(true);
					String value = jsonObject1.getString(field.getName());
					if (!StringUtils.isEmpty(value)) {

						method.invoke(others, value);
					}
				}
				products.add(others);
			}
			return products;
		}
		return null;
	}

	private static String capitalize(String name) {
		byte[] items = name.getBytes();
		// Shifts the first byte from lowercase to uppercase ASCII, so "sign" becomes "Sign"; it
		// assumes the name starts with a lowercase ASCII letter.
		items[0] = (byte) ((char) items[0] - 'a' + 'A');
		return new String(items);
	}

	/********************************************************
	 *************************** 联系人 *****************************************
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case 1:
			// A cancelled pick or null data leaves the input unchanged.
			if (resultCode == RESULT_OK && data != null) {
				// 获得所选中的联系人的信息
				Cursor cursor = managedQuery(data.getData(), null, null, null,
						null);
				if (cursor.moveToFirst()) {
					// A null result means the contact had several numbers and a selection dialog
					// is already showing, so nothing is written here.
					String contactPhone = getContactPhone(cursor);
					if (contactPhone != null) {
						// 去掉所有空格之后的 真实手机号码
						String realPhone = StringUtils
								.normalizePhone(contactPhone);
						// A valid normalised number replaces the input; an invalid one clears it
						// and shows the red error hint.
						if (PhoneUtils.isValid(realPhone)) {
							phoneInput
									.setText(StringUtils
											.normalizePhone(contactPhone));
						} else {
							phoneInput.setText("");
							showInputError();
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private String getContactPhone(Cursor cursor) {
		if (cursor == null) {
			return "";
		}
		// Contacts without a phone number skip the phone query and yield an empty string.
		int phoneNum = cursor.getInt(cursor
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
		String result = "";
		Cursor phoneCursor = null;
		List<String> phonelist = new ArrayList<String>();
		if (phoneNum > 0) {
			// 获得联系人的ID号
			int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			String contactId = cursor.getString(idColumn);
			// 根据联系人的ID号得到联系人电话的cursor
			phoneCursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					"contact_id = " + contactId, null, null);
			if (phoneCursor != null && phoneCursor.moveToFirst()) {
				result = phoneCursor.getString(phoneCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			phoneCursor.moveToFirst();
			// Walks all of the contact's numbers; when there is only one, the last value read is
			// the result.
			while (!phoneCursor.isAfterLast()) {
				String phonenumber = phoneCursor.getString(phoneCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				result = phonenumber;
				phonelist.add(phonenumber);
				phoneCursor.moveToNext();
			}
			// With several numbers the user picks from a dialog, and null tells onActivityResult
			// not to fill the input.
			if (phonelist.size() > 1) {
				String[] ss = phonelist.toArray(new String[phonelist.size()]);
				showPhoneSelectDialog(ss);
				// 多个号码时由选择框填入，这里不返回号码
				return null;
			}

		} else {
			result = "";
		}
		if (phoneCursor != null && !phoneCursor.isClosed())
			phoneCursor.close();

		return result;
	}

	private void showPhoneSelectDialog(String[] strings) {
		View layoutphonelist = getLayoutInflater()
				.inflate(layoutId("ll_phone_numb_select"), null);
		phoneListView = (ListView) layoutphonelist
				.findViewById(viewId("ll_phone_numb_view"));
		// The numbers are kept in fields that are not private, alongside contactDialog, so the
		// item click listener can reach them.
		contactNumbers = Arrays.asList(strings);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = this.getResources().getDisplayMetrics();
		// Screen density is passed to the adapter together with the numbers.
		float density = displayMetrics.density;
		PhoneNumberAdapter adapter = new PhoneNumberAdapter(YT_Main.this,
				contactNumbers, density);
		phoneListView.setAdapter(adapter);
		phoneListView.setDivider(null);
		phoneListView.setOnItemClickListener(new PhoneItemClickListener(this));
		contactDialog = new Dialog(YT_Main.this,
				styleId("ll_accredit_popupwindow_Dialog"));
		contactDialog.setContentView(layoutphonelist);
		contactDialog.show();
	}

	/*
	 * 请求充值商品列表
	 */
	final void requestGoods() {
		JSONObject json = new JSONObject();
		/* 交易码 */
		JsonUtils.putString(json, "transcode", "2020");
		/* 充值手机号 */
		JsonUtils.putString(json, "mb_cust",
				phoneInput.getText().toString().replaceAll(" ", ""));
		// The reply to this request is handled by the 2020 branch of onRequestSuccess, which fills
		// goods and the tiles.
		JsonUtils.putString(json, "oid_chn", "Q");
		// 请求数据
		sendRequest(json, "正在加载中");
	}

	/*
	 * 显示加载中动画
	 */
	private void showLoading(String msg) {

		// The message is only set when the dialog is created; since dismissLoading nulls the
		// field, the next call builds a fresh dialog with its own message.
		if (loadingDialog == null) {
			loadingDialog = LLLoadingProgressDialog.createDialog(this);
			loadingDialog.setMessage(msg);
		}
		loadingDialog.show();
	}

	/*
	 * 关闭加载中动画
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulling the field lets showLoading create a new dialog and makes repeated dismiss
			// calls harmless.
			loadingDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still open when the activity is destroyed.
		dismissLoading();
	}

}
