/*
 * Lists the goods of one category in a pull-to-refresh grid and lets the user switch category or
 * move on to ordering. The category list arrives in the launch intent together with a start
 * position and a name. loadCategory picks that category's goods, and initGrid shows the first 15
 * of them through a DetailAdapter. A dialog built from categoryItems offers other categories, and
 * a choice arrives through setType. The order button checks totalPrice against minConsume and
 * passes cartGoods on to OrderFormActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.dialog.CateDialog;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.Category;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.refresh.PullToRefreshGridView;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessOnlineDetailActivity extends CommonActivity implements
		View.OnClickListener {

	Button cartCountButton;
	TextView totalMoneyText;

	Button orderButton;
	private RelativeLayout orderLayout;
	private ImageView cartIcon;
	private ImageView backButton;

	private LinearLayout selectLayout;
	private TextView selectText;
	private List<CategoryItem> categoryItems;

	PullToRefreshGridView refreshGrid;
	private GridView gridView;
	DetailAdapter goodsAdapter;

	List<Category> categories;
	List<AccountInfo> cartGoods;

	ArrayList<AccountInfo> pageGoods;

	private String cateName;
	private Boolean loaded = false;
	List<AccountInfo> currentGoods;

	int position = 0;
	/**
	 * With its default of 0, the minimum check in onClick only blocks a negative total.
	 */
	float minConsume;
	float totalPrice = 0;

	/**
	 * Index of the category whose goods are shown; set by loadCategory.
	 */
	int pageIndex = 0;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_online_detail);
		ActivityHelper.addActivity(this);
		ActivityHelper.initScreen(this);

		Intent intent = getIntent();
		// Start index from the launcher, or 0 when it is absent; it is passed straight to
		// loadCategory below.
		int position = intent.getIntExtra("position", 0);
		cateName = intent.getStringExtra("cate_name");
		// The list must be present in the intent, since size() is read on it right after.
		categories = (List<Category>) intent.getSerializableExtra("speciesList");

		// categoryItems mirrors categories by index, so a position chosen in the dialog points to
		// the same category in both lists.
		categoryItems = new ArrayList<CategoryItem>();
		CategoryItem item = null;
		for (int i = 0; i < categories.size(); i++) {
			item = new CategoryItem();
			item.setName(categories.get(i).getName());
			categoryItems.add(item);
		}

		initTitle(false, cateName);
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);

		cartIcon = (ImageView) findViewById(R.id.shopping_cart);
		cartCountButton = (Button) findViewById(R.id.all_has_choice_num);
		totalMoneyText = (TextView) findViewById(R.id.all_has_choice_money);
		orderButton = (Button) findViewById(R.id.immediately_order_Btn);
		orderButton.setOnClickListener(this);
		orderLayout = (RelativeLayout) findViewById(R.id.immediately_order);
		orderLayout.setOnClickListener(this);
		cartGoods = new ArrayList<AccountInfo>();

		selectLayout = (LinearLayout) findViewById(R.id.select_Ll);
		selectLayout.setOnClickListener(this);
		selectText = (TextView) findViewById(R.id.select_Tv);
		selectText.setText(cateName);

		loadCategory(position);
	}

	@Override
	public void setType(int position) {
		// position must be a valid index into categoryItems; the label, the grid and the title are
		// all switched to that category.
		cateName = categoryItems.get(position).getName();
		selectText.setText(cateName);
		loadCategory(position);
		initTitle(false, cateName);
	}

	/*
	 * 得到某一分类下的商品信息。 pageGoods 是某一分类下首次加载的商品信息，目前设置为15个
	 */
	public void loadCategory(int position) {
		// Swaps the grid to the goods of the category at position; when categories is null, the
		// grid is left as it was.
		ImageLoader imageLoader = new ImageLoader();
		currentGoods = new ArrayList<AccountInfo>();
		if (categories != null) {
			currentGoods = categories.get(position).getGoods();
			// the cart listeners write counts into the category shown
			pageIndex = position;
			initGrid();
		}
	}

	/*
	 * 初始化商品列表
	 */
	private void initGrid() {
		// Each call finds the grid again and attaches new refresh and load-more listeners and a
		// new adapter, so switching category replaces the grid's contents.
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		gridView = refreshGrid.getRefreshableView();

		refreshGrid.setOnRefreshListener(new DetailRefreshListener(this));
		refreshGrid.setOnLoadMoreListener(new DetailLoadMoreListener(this));

		pageGoods = new ArrayList<AccountInfo>();
		// Copies at most the first 15 goods into pageGoods: 20 goods give 15 and 7 give all 7, and
		// a null goods list gives an empty page.
		for (int i = 0; i < 15; i++) {
			if (currentGoods != null) {
				if (i < currentGoods.size()) {
					pageGoods.add(currentGoods.get(i));
				}
			}
		}

		goodsAdapter = new DetailAdapter(this, this, pageGoods);
		gridView.setAdapter(goodsAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			if (resultCode == 2000) {
				int i = data.getIntExtra("position", 0);
			}

		}
	}

	/*
	 * 点击分类选择，弹出对话框
	 */
	public void showCategoryDialog() {

		// The dialog is anchored to the top-left and offset in density-scaled units, e.g. at
		// density 2.0 it sits 2 px from the left and 196 px from the top.
		CateDialog dialog = new CateDialog(this, R.style.dialog, categoryItems,
				1);

		int width = this.getWindowManager().getDefaultDisplay().getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.x = (int) (1 * (density));
		lp.y = (int) (98 * (density));
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		dialogWindow.setAttributes(lp);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {// 返回
			finish();
		} else if (v.getId() == R.id.nextIv) {

		} else if (v.getId() == R.id.immediately_order_Btn) {
			// A total below minConsume is refused with a message naming the minimum, e.g. a total
			// of 15 against a minimum of 20.
			if (totalPrice < minConsume) {
				Toast.makeText(this, "订单满" + minConsume + "元起送",
						Toast.LENGTH_SHORT).show();
			} else {
				if (totalPrice < 0) {
					Toast.makeText(this, "订单总额为0，请添加份数", Toast.LENGTH_SHORT)
							.show();
				} else {
					// An empty cart shows a prompt instead of opening the order form.
					if (cartGoods.size() != 0) {
						for (int i = 0; i < cartGoods.size(); i++) {
							// Zero-count entries are removed from cartGoods itself, and i--
							// re-checks the slot the next item shifts into; counts of 0, 0 and 3
							// leave only the item with 3.
							if (cartGoods.get(i).getCount() == 0) {
								cartGoods.remove(i);
								i--;
							}
						}
						Intent intent = new Intent(this,
								OrderFormActivity.class);
						// The cleaned cart and the minimum go to the order form; the list must
						// implement Serializable for this cast.
						intent.putExtra("list", (Serializable) cartGoods);
						intent.putExtra("min_consume", minConsume);
						startActivity(intent);
					} else {
						Toast.makeText(this, "请添加商品", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		} else if (v.getId() == R.id.select_Ll) {
			showCategoryDialog();
		}
	}
}
