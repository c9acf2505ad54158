/*
 * Lists one category's goods for ordering, with sub-categories on the left, goods on the right and
 * a cart total at the bottom. onCreate reads the extras, binds the views, creates an empty cart
 * and calls loadGoods, which shows a progress dialog and starts DetailLoadThread with this
 * activity. refreshTypeList needs typeItems already set, and selectCategory then loadDishes swap
 * the goods shown. Picking from CateDialog calls setType, which changes cateId and loads again.
 * The order button checks the minimum spend and an empty cart, drops zero-count lines from the
 * cart and passes it to OrderFormActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.dialog.CateDialog;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.Category;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 生活到家按类别点单：左侧子类别，右侧商品，底部购物车。
 * Extras: cate_id, cate_name, cateList (the categories the picker offers). The goods come from
 * DetailLoadThread (store_menulist_for_shdj) through DetailDataHandler.
 */
public class DonghuShdjDetailActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * Built when the object is created, so it exists before onCreate starts the loading thread.
	 */
	Handler handler = new DetailDataHandler(this);
	int cateId;
	private String cateName;
	private List<CategoryItem> cateList;

	// 子类别及其商品
	List<Category> typeItems;
	// 子类别选中状态
	boolean[] checked;
	// 当前子类别的全部商品
	List<AccountInfo> currentDishes;
	// 已显示的商品
	ArrayList<AccountInfo> dishes;
	// 购物车
	List<AccountInfo> cart;
	/**
	 * Both start at zero. onClick compares totalMoney with minConsume, which stays 0f until
	 * something sets it, so until then the minimum check passes for any total of zero or more.
	 */
	int totalCount = 0;
	float totalMoney = 0;
	float minConsume;

	Button orderButton;
	Button cartCountButton;
	TextView totalMoneyText;
	PullToRefreshListView dishesList;
	RecommendAdapter dishAdapter;
	private ListView typeList;
	private TextView selectText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_shdj_detail);
		ActivityHelper.addActivity(this);
		ActivityHelper.addShopActivity(this);

		Intent intent = getIntent();
		// A missing extra gives category 0.
		cateId = intent.getIntExtra("cate_id", 0);
		cateName = intent.getStringExtra("cate_name");
		// Unchecked cast. showCategoryDialog and setType read this list, and setType indexes it by
		// the dialog's position.
		cateList = (List<CategoryItem>) intent.getSerializableExtra("cateList");

		initTitle(false, cateName);
		ImageView goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setOnClickListener(this);

		cartCountButton = (Button) findViewById(R.id.all_has_choice_num);
		totalMoneyText = (TextView) findViewById(R.id.all_has_choice_money);
		orderButton = (Button) findViewById(R.id.immediately_order_Btn);
		orderButton.setOnClickListener(this);
		typeList = (ListView) findViewById(R.id.type_Lv);
		LinearLayout selectLayout = (LinearLayout) findViewById(R.id.select_Ll);
		selectLayout.setOnClickListener(this);
		selectText = (TextView) findViewById(R.id.select_Tv);
		selectText.setText(cateName);

		// Created before loadGoods so that onClick can always call cart.size(). Changing category
		// through setType keeps this cart and the totals.
		cart = new ArrayList<AccountInfo>();
		loadGoods();
	}

	private void loadGoods() {
		// The dialog stays up until dismissed; onDestroy also dismisses it.
		showProgressDialog(this, "正在获取商品列表");
		new DetailLoadThread(this).start();
	}

	/**
	 * 更新子类别列表，第一项为选中
	 */
	final void refreshTypeList() {
		// Rebuilt to the size of typeItems each time, with only the first entry set. For an empty
		// list the array is empty and nothing is selected. typeItems must be non-null here.
		checked = new boolean[typeItems.size()];
		if (checked.length > 0) {
			checked[0] = true;
		}
		typeList.setDivider(null);
		typeList.setAdapter(new CategoryAdapter(this, this, typeItems));
	}

	/**
	 * 选择子类别，显示其商品
	 */
	public void selectCategory(int position) {
		// A position at or past the end leaves the current goods shown.
		if (typeItems != null && position < typeItems.size()) {
			currentDishes = typeItems.get(position).getGoods();
			loadDishes();
		}
	}

	/**
	 * 装载当前子类别的商品，每次显示15条
	 */
	public void loadDishes() {
		// Every call rebinds the listeners and replaces both dishes and the adapter, so the list
		// restarts at the first page. With 40 goods, items 0 to 14 are shown; with 8 goods, all 8;
		// with null, an empty list.
		dishesList = (PullToRefreshListView) findViewById(R.id.dishesLv);
		ListView innerList = dishesList.getRefreshableView();
		innerList.setDivider(null);
		dishesList.setOnRefreshListener(new ShdjDetailRefreshListener(this));
		dishesList.setOnLoadMoreListener(new ShdjDetailLoadMoreListener(this));
		dishes = new ArrayList<AccountInfo>();
		for (int i = 0; i < 15 && currentDishes != null && i < currentDishes.size(); i++) {
			dishes.add(currentDishes.get(i));
		}
		dishAdapter = new RecommendAdapter(this, this, dishes);
		innerList.setAdapter(dishAdapter);
	}

	/**
	 * 类别对话框选中的类别（CateDialog type 0）
	 */
	@Override
	public void setType(int position) {
		// position indexes cateList, which is the same list the dialog was built from.
		cateId = cateList.get(position).getId();
		cateName = cateList.get(position).getName();
		selectText.setText(cateName);
		initTitle(false, cateName);
		loadGoods();
	}

	private void showCategoryDialog() {
		// The final argument 0 is the dialog type that leads back to setType.
		CateDialog dialog = new CateDialog(this, R.style.dialog, cateList, 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Offsets are in dp converted by screen density. At density 2.0 the dialog sits 2 px from
		// the left and 196 px from the top.
		lp.x = (int) (1 * dm.density);
		lp.y = (int) (98 * dm.density);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.select_Ll) {
			showCategoryDialog();
		} else if (v.getId() == R.id.immediately_order_Btn) {
			// The minimum is checked before the empty cart. With minConsume 20 and a total of
			// 15.5, the toast reads "订单满20.0元起送", because a float prints with a decimal.
			if (totalMoney < minConsume) {
				Toast.makeText(this, "订单满" + minConsume + "元起送", Toast.LENGTH_SHORT).show();
			} else if (cart.size() == 0) {
				Toast.makeText(this, "请添加商品", Toast.LENGTH_SHORT).show();
			} else {
				// 过滤购物车中数量为零的商品
				for (int i = 0; i < cart.size(); i++) {
					if (cart.get(i).getCount() == 0) {
						cart.remove(i);
						i--;
					}
				}
				Intent intent = new Intent(this, OrderFormActivity.class);
				// The cart is an ArrayList, which is Serializable, so the cast holds.
				intent.putExtra("list", (Serializable) cart);
				intent.putExtra("min_consume", minConsume);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any progress dialog still showing when the activity ends.
		dismissDialog();
	}
}
