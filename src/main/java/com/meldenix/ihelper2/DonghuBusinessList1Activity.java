/*
 * Shows one page of up to eight business tiles, each an image and a name, taken from a category
 * list passed in the starting Intent, and opens BusinessActivity for a tapped tile. onCreate reads
 * the page index, the number of items on the page, the page count and the list. initViews then
 * hides the unused tiles and arrows and fills each shown tile from the list at offset pageIndex *
 * 8 plus its slot. Images come from an ImageLoader, and each load is handed its own callback
 * object for that slot. onClick reads back a tile's name text, so a tile leads somewhere only once
 * it has been filled.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

/**
 * 东湖中介1级页面
 */
public class DonghuBusinessList1Activity extends CommonActivity implements
		View.OnClickListener {
	/**
	 * Tile containers, one per slot; slot n shows list entry pageIndex * 8 + (n - 1) and is the
	 * click target for that entry.
	 */
	private RelativeLayout rlItem1, rlItem2, rlItem3, rlItem4, rlItem5,
			rlItem6, rlItem7, rlItem8;
	/**
	 * Page arrows; initViews only sets their visibility.
	 */
	private RelativeLayout rlForwardLeft, rlForwardRight;
	ImageView ivItem1, ivItem2, ivItem3, ivItem4, ivItem5, ivItem6, ivItem7,
			ivItem8;
	private TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvItem6,
			tvItem7, tvItem8;
	/**
	 * Zero-based page number from the "num" extra; page p covers list positions 8p to 8p + 7.
	 */
	private int pageIndex;
	/**
	 * Number of entries on this page, from the "count" extra; values 1 to 7 hide the tiles above
	 * that number, 0 or 8 and more hide none, and only the first min(count, 8) tiles are filled.
	 */
	private int count;
	/**
	 * Whole list across all pages; it must hold at least pageIndex * 8 + count entries, or get in
	 * initViews throws IndexOutOfBoundsException.
	 */
	private List<CategoryItem> itemList;
	/**
	 * Total page count from the "size" extra, used only to decide whether the right arrow is
	 * hidden.
	 */
	private int size;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_business_list1);
		getInfo();
		ActivityHelper.addActivity(this);
		ActivityHelper.addTabActivity(this);
		Intent intent = getIntent();
		pageIndex = intent.getIntExtra("num", 0);
		count = intent.getIntExtra("count", 0);
		size = intent.getIntExtra("size", 0);
		// Unchecked cast of the serialized list; if the "list" extra is missing this is null, and
		// initViews then fails with a NullPointerException as soon as count is above zero.
		itemList = (List<CategoryItem>) intent.getSerializableExtra("list");
		imageLoader = new ImageLoader();
		initViews();
	}

	private void initViews() {
		rlItem1 = (RelativeLayout) findViewById(R.id.business_Rl1);
		rlItem2 = (RelativeLayout) findViewById(R.id.business_Rl2);
		rlItem3 = (RelativeLayout) findViewById(R.id.business_Rl3);
		rlItem4 = (RelativeLayout) findViewById(R.id.business_Rl4);
		rlItem5 = (RelativeLayout) findViewById(R.id.business_Rl5);
		rlItem6 = (RelativeLayout) findViewById(R.id.business_Rl6);
		rlItem7 = (RelativeLayout) findViewById(R.id.business_Rl7);
		rlItem8 = (RelativeLayout) findViewById(R.id.business_Rl8);
		rlItem1.setOnClickListener(this);
		rlItem2.setOnClickListener(this);
		rlItem3.setOnClickListener(this);
		rlItem4.setOnClickListener(this);
		rlItem5.setOnClickListener(this);
		rlItem6.setOnClickListener(this);
		rlItem7.setOnClickListener(this);
		rlItem8.setOnClickListener(this);

		ivItem1 = (ImageView) findViewById(R.id.business_Iv1);
		ivItem2 = (ImageView) findViewById(R.id.business_Iv2);
		ivItem3 = (ImageView) findViewById(R.id.business_Iv3);
		ivItem4 = (ImageView) findViewById(R.id.business_Iv4);
		ivItem5 = (ImageView) findViewById(R.id.business_Iv5);
		ivItem6 = (ImageView) findViewById(R.id.business_Iv6);
		ivItem7 = (ImageView) findViewById(R.id.business_Iv7);
		ivItem8 = (ImageView) findViewById(R.id.business_Iv8);
		tvItem1 = (TextView) findViewById(R.id.business_Tv1);
		tvItem2 = (TextView) findViewById(R.id.business_Tv2);
		tvItem3 = (TextView) findViewById(R.id.business_Tv3);
		tvItem4 = (TextView) findViewById(R.id.business_Tv4);
		tvItem5 = (TextView) findViewById(R.id.business_Tv5);
		tvItem6 = (TextView) findViewById(R.id.business_Tv6);
		tvItem7 = (TextView) findViewById(R.id.business_Tv7);
		tvItem8 = (TextView) findViewById(R.id.business_Tv8);

		rlForwardLeft = (RelativeLayout) findViewById(R.id.forward_left);
		rlForwardRight = (RelativeLayout) findViewById(R.id.forward_right);
		// The left arrow is hidden only on the first page.
		if (pageIndex == 0) {
			rlForwardLeft.setVisibility(View.GONE);
		}
		// The right arrow is hidden when there is a single page or on the last page (pageIndex is 0-based).
		if (size == 1 || pageIndex == size - 1) {
			rlForwardRight.setVisibility(View.GONE);
		}
		// INVISIBLE rather than GONE keeps the hidden tiles' space, so the shown tiles keep their
		// places in the layout; for example count 3 hides tiles 4 to 8.
		if (count == 1) {
			rlItem2.setVisibility(View.INVISIBLE);
			rlItem3.setVisibility(View.INVISIBLE);
			rlItem4.setVisibility(View.INVISIBLE);
			rlItem5.setVisibility(View.INVISIBLE);
			rlItem6.setVisibility(View.INVISIBLE);
			rlItem7.setVisibility(View.INVISIBLE);
			rlItem8.setVisibility(View.INVISIBLE);
		} else if (count == 2) {
			rlItem3.setVisibility(View.INVISIBLE);
			rlItem4.setVisibility(View.INVISIBLE);
			rlItem5.setVisibility(View.INVISIBLE);
			rlItem6.setVisibility(View.INVISIBLE);
			rlItem7.setVisibility(View.INVISIBLE);
			rlItem8.setVisibility(View.INVISIBLE);
		} else if (count == 3) {
			rlItem4.setVisibility(View.INVISIBLE);
			rlItem5.setVisibility(View.INVISIBLE);
			rlItem6.setVisibility(View.INVISIBLE);
			rlItem7.setVisibility(View.INVISIBLE);
			rlItem8.setVisibility(View.INVISIBLE);
		} else if (count == 4) {
			rlItem5.setVisibility(View.INVISIBLE);
			rlItem6.setVisibility(View.INVISIBLE);
			rlItem7.setVisibility(View.INVISIBLE);
			rlItem8.setVisibility(View.INVISIBLE);
		} else if (count == 5) {
			rlItem6.setVisibility(View.INVISIBLE);
			rlItem7.setVisibility(View.INVISIBLE);
			rlItem8.setVisibility(View.INVISIBLE);
		} else if (count == 6) {
			rlItem7.setVisibility(View.INVISIBLE);
			rlItem8.setVisibility(View.INVISIBLE);
		} else if (count == 7) {
			rlItem8.setVisibility(View.INVISIBLE);
		}
		// Each block below fills one slot; with pageIndex 2 this first block reads list position
		// 16 and the eighth block reads position 23.
		if (count > 0) {
			int pos = pageIndex * 8;
			String url = itemList.get(pos).getImageUrl();
			// The requested URL is stored as the image view's tag before loading starts, so the
			// view carries the address it is waiting for.
			ivItem1.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackL(this));
			// A non-null result is shown at once and must be a BitmapDrawable, since the cast
			// throws ClassCastException for any other Drawable type; a null result leaves the
			// image as the layout set it.
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem1.setImageBitmap(bitmap);
			}
			tvItem1.setText(itemList.get(pos).getName());
		}
		// Same steps as slot 1; only the list offset, the views and the callback class differ from
		// block to block.
		if (count > 1) {
			int pos = pageIndex * 8 + 1;
			String url = itemList.get(pos).getImageUrl();
			ivItem2.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackM(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem2.setImageBitmap(bitmap);
			}
			tvItem2.setText(itemList.get(pos).getName());
		}
		if (count > 2) {
			int pos = pageIndex * 8 + 2;
			String url = itemList.get(pos).getImageUrl();
			ivItem3.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackN(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem3.setImageBitmap(bitmap);
			}
			tvItem3.setText(itemList.get(pos).getName());
		}
		if (count > 3) {
			int pos = pageIndex * 8 + 3;
			String url = itemList.get(pos).getImageUrl();
			ivItem4.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackO(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem4.setImageBitmap(bitmap);
			}
			tvItem4.setText(itemList.get(pos).getName());
		}
		if (count > 4) {
			int pos = pageIndex * 8 + 4;
			String url = itemList.get(pos).getImageUrl();
			ivItem5.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackP(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem5.setImageBitmap(bitmap);
			}
			tvItem5.setText(itemList.get(pos).getName());
		}
		if (count > 5) {
			int pos = pageIndex * 8 + 5;
			String url = itemList.get(pos).getImageUrl();
			ivItem6.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackQ(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem6.setImageBitmap(bitmap);
			}
			tvItem6.setText(itemList.get(pos).getName());
		}
		if (count > 6) {
			int pos = pageIndex * 8 + 6;
			String url = itemList.get(pos).getImageUrl();
			ivItem7.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackR(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem7.setImageBitmap(bitmap);
			}
			tvItem7.setText(itemList.get(pos).getName());
		}
		if (count > 7) {
			int pos = pageIndex * 8 + 7;
			String url = itemList.get(pos).getImageUrl();
			ivItem8.setTag(url);
			Drawable drawable = imageLoader.load(url,
					new BusinessList1ImageCallbackS(this));
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ivItem8.setImageBitmap(bitmap);
			}
			tvItem8.setText(itemList.get(pos).getName());
		}
	}

	@Override
	public void onClick(View v) {
		String clickname1 = "";
		// Slot 1 is read without a count check; the other slots are read only when count shows
		// they were filled, so tapping an unfilled tile leaves the name empty.
		if (v.getId() == R.id.business_Rl1) {
			clickname1 = tvItem1.getText().toString();
		} else if (v.getId() == R.id.business_Rl2) {
			if (count > 1) {
				clickname1 = tvItem2.getText().toString();
			}
		} else if (v.getId() == R.id.business_Rl3) {
			if (count > 2) {
				clickname1 = tvItem3.getText().toString();
			}
		} else if (v.getId() == R.id.business_Rl4) {
			if (count > 3) {
				clickname1 = tvItem4.getText().toString();
			}
		} else if (v.getId() == R.id.business_Rl5) {
			if (count > 4) {
				clickname1 = tvItem5.getText().toString();
			}
		} else if (v.getId() == R.id.business_Rl6) {
			if (count > 5) {
				clickname1 = tvItem6.getText().toString();
			}
		} else if (v.getId() == R.id.business_Rl7) {
			if (count > 6) {
				clickname1 = tvItem7.getText().toString();
			}
		} else if (v.getId() == R.id.business_Rl8) {
			if (count > 7) {
				clickname1 = tvItem8.getText().toString();
			}
		}
		// An empty name starts nothing; otherwise the visible name, not a list index, is what
		// BusinessActivity receives as "clickname".
		if (!clickname1.equals("")) {
			Intent intent = new Intent(this, BusinessActivity.class);
			intent.putExtra("clickname", clickname1);
			startActivity(intent);

		}
	}

}
