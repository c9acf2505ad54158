/*
 * Takeaway ordering screen: a category list on one side, that category's dishes on the other, and
 * a cart with a total price. onCreate binds the views, reads the shop name and starts a fetch
 * thread for the categories. initCategoryList marks the first category selected and fills the
 * category list. selectCategory swaps in a category's dishes and rebuilds the first page of at
 * most 15. The order button enforces the minimum spend and a non-empty cart. It then strips
 * zero-count items and passes the cart and minimum to OrderFormActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.Category;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定餐界面
 */
public class WaimaiActivity extends CommonActivity implements OnClickListener{

	/**
	 * Created with the activity object, before onCreate runs.
	 */
	Handler handler = new WaimaiDataHandler(this);
	PullToRefreshListView dishesListView;
	private ListView innerDishesList;
	private ImageView cartImage;
	private RelativeLayout orderLayout;
	Button orderButton;
	private ListView typeList;
	WaimaiDishAdapter dishAdapter;
	TextView totalMoney;
	Button countButton;
	//商品类别List
	List<Category> categories;
	//商品数据List
	List<AccountInfo> dishList;
	//餐车商品List
	List<AccountInfo> cartDishes;
	//商品List
	ArrayList<AccountInfo> dishes;
	//餐车中商品数量
	int pendingCount = 0;
	//总价
	float totalPrice = 0;
	//最小消费
	float minConsume;
	//商品类别选中状态
	boolean[] selected;
	//已选类别
	int selectedCategory = 0;
	private String shopName;
	private Bundle extras;
	private Boolean loading = false;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.waimai);
		ActivityHelper.addActivity(this);
		// Registered in the shop group as well as the general list.
		ActivityHelper.addShopActivity(this);
		
		cartImage = (ImageView) findViewById(R.id.shopping_cart);
		countButton = (Button) findViewById(R.id.all_has_choice_num);
		totalMoney = (TextView) findViewById(R.id.all_has_choice_money);
		orderButton = (Button) findViewById(R.id.immediately_order_Btn);
		orderButton.setOnClickListener(this);
		orderLayout = (RelativeLayout) findViewById(R.id.immediately_order);
		orderLayout.setOnClickListener(this);
		typeList = (ListView) findViewById(R.id.type_Lv);
		cartDishes = new ArrayList<AccountInfo>();
		
		extras = getIntent().getExtras();
		// With no extras, or no "name" key, shopName stays null and is later passed on as a null
		// "name" extra.
		if (!(extras == null)) {
			if (extras.containsKey("name")) {
				shopName = extras.getString("name");
			}
		}
		
		initViews();
		
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		loadCategories();
	}
	
	/**
	 * 初始化类别列表ListView
	 */
	public void initCategoryList() {
		// categories must be non-null here. With zero categories nothing is set up and selected
		// remains null.
		int count = categories.size();
		if (count > 0) {
			selected = new boolean[count];
			for (int k = 0; k < categories.size(); k++) {
				selected[k] = false;
			}
			// With 3 categories, for example, selected becomes {true, false, false}, so the first
			// category starts highlighted.
			selected[0] = true;
			typeList.setDivider(null);
			WaimaiCategoryAdapter categoryAdapter = new WaimaiCategoryAdapter(WaimaiActivity.this, this, categories);
			typeList.setAdapter(categoryAdapter);
		}
	}
	
	/**
	 * 装载商品列表
	 */
	private void loadDishes() {
		// The view is looked up and its listeners re-attached each time a category is chosen.
		dishesListView = (PullToRefreshListView) findViewById(R.id.dishesLv);
		innerDishesList = dishesListView.getRefreshableView();
		innerDishesList.setDivider(null);

		dishesListView.setOnRefreshListener(new WaimaiRefreshListener(this));
		dishesListView.setOnLoadMoreListener(new WaimaiLoadMoreListener(this));
		
		System.out.println("dishesList.size()"+dishList.size());
		dishes = new ArrayList<AccountInfo>();
		// A category with 40 dishes shows indices 0–14, and one with 6 dishes shows all 6.
		for (int i = 0; i < 15; i++) {//每次显示15条商品
			if (dishList != null && i < dishList.size()) {
				dishes.add(dishList.get(i));
			}
		}
		
		dishAdapter = new WaimaiDishAdapter(WaimaiActivity.this, this, dishes);
		innerDishesList.setAdapter(dishAdapter);
	}
	
	/**
	 * 选择菜品类别
	 * @param position
	 */
	public void selectCategory(int position){
		new ImageLoader();
		// Reset first, so with no categories dishList is left empty and the displayed dishes are
		// not rebuilt.
		dishList = new ArrayList<AccountInfo>();
		if (!(categories == null) && categories.size() > 0) {
			// position must be a valid index into categories. selectedCategory changes only on
			// this path.
			dishList = (categories.get(position)).getDishes();
			selectedCategory = position;
			loadDishes();
		}
	}

	/**
	 * 装载类型列表
	 */
	public void loadCategories() {
		new WaimaiFetchThread(WaimaiActivity.this).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For example, a picker started with code 1000 that returns 2000 with position 2 switches
		// to the third category; a missing position selects the first.
		if (requestCode == 1000 && resultCode == 2000) {
			int position = data.getIntExtra("position", 0);
			selectCategory(position);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			Intent intent = new Intent(WaimaiActivity.this, BusinessMainActivity.class);
			intent.putExtra("name", shopName);
			startActivity(intent);
		} else if (v.getId() == R.id.immediately_order_Btn) {
			// If minConsume is 20 and the total is 15, the toast reads "订单满20.0元起送", because float
			// concatenation prints the decimal.
			if (totalPrice < minConsume) {
				Toast.makeText(WaimaiActivity.this, "订单满" + minConsume + "元起送", Toast.LENGTH_SHORT).show();
				return;
			} else if (totalPrice < 0) {
				Toast.makeText(WaimaiActivity.this, "订单总额为0，请添加份数", Toast.LENGTH_SHORT).show();
				return;
			} else {
				if (cartDishes.size() == 0) {
					Toast.makeText(WaimaiActivity.this, "请添加商品", Toast.LENGTH_SHORT).show();
					return;
				} else {
					//过滤餐车中数量为零的商品
					for (int i = 0; i < cartDishes.size(); i++) {
						if ((cartDishes.get(i)).getCount() == 0) {
							cartDishes.remove(i);
							i--;
						}
					}
					Intent intent = new Intent(WaimaiActivity.this, OrderFormActivity.class);
					// The cast succeeds because cartDishes is an ArrayList, which is Serializable.
					intent.putExtra("list", (Serializable) cartDishes);
					intent.putExtra("min_consume", minConsume);
					startActivity(intent);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any progress dialog still open, so it is not left attached to a destroyed
		// activity.
		dismissDialog();
	}
	
}
