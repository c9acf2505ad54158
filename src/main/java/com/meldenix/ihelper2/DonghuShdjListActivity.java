/*
 * Shows one page of up to four recommended stores. The whole store list arrives as an extra, and
 * slot i shows the store at pageIndex * 4 + i. Slots at or past count are hidden and get no click
 * listener. Each visible slot takes its image straight from ImageLoader when it is ready, or later
 * through its own callback class. A tap finds the slot, calls setStore_id with the store's id and
 * opens BusinessMainActivity with the store's name.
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
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageCallback;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

/**
 * 生活到家推荐商家的一页（最多4家）。Extras: num (page index), count (stores on this page),
 * list (all stores). A tap opens the store.
 */
public class DonghuShdjListActivity extends CommonActivity implements View.OnClickListener {

	ImageView itemImage1, itemImage2, itemImage3, itemImage4;
	private View[] items;
	private int pageIndex;
	private int count;
	private List<BusinessInfo> stores;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_shdj_list);
		ActivityHelper.addActivity(this);
		Intent intent = getIntent();
		// Missing extras give page 0 and count 0, and with count 0 all four slots are hidden.
		pageIndex = intent.getIntExtra("num", 0);
		count = intent.getIntExtra("count", 0);
		stores = (List<BusinessInfo>) intent.getSerializableExtra("list");

		itemImage1 = (ImageView) findViewById(R.id.shdj_store_Iv1);
		itemImage2 = (ImageView) findViewById(R.id.shdj_store_Iv2);
		itemImage3 = (ImageView) findViewById(R.id.shdj_store_Iv3);
		itemImage4 = (ImageView) findViewById(R.id.shdj_store_Iv4);
		items = new View[] { findViewById(R.id.shdj_store_Ll1), findViewById(R.id.shdj_store_Ll2),
				findViewById(R.id.shdj_store_Ll3), findViewById(R.id.shdj_store_Ll4) };
		ImageView[] images = { itemImage1, itemImage2, itemImage3, itemImage4 };
		TextView[] names = { (TextView) findViewById(R.id.shdj_store_Tv1),
				(TextView) findViewById(R.id.shdj_store_Tv2),
				(TextView) findViewById(R.id.shdj_store_Tv3),
				(TextView) findViewById(R.id.shdj_store_Tv4) };
		ImageLoader imageLoader = new ImageLoader();
		for (int i = 0; i < 4; i++) {
			// With count 3, slot 3 is hidden and gets no listener.
			if (i >= count) {
				items[i].setVisibility(View.INVISIBLE);
				continue;
			}
			// stores must hold at least pageIndex * 4 + count entries. For page 2, slot 1 reads
			// index 9.
			BusinessInfo store = stores.get(pageIndex * 4 + i);
			names[i].setText(store.getName());
			items[i].setOnClickListener(this);
			String url = store.getImageUrl();
			// The tag records which URL this slot asked for.
			images[i].setTag(url);
			Drawable drawable = imageLoader.load(url, imageCallback(i));
			// null means the image is not ready yet, and the slot keeps its layout image until the
			// callback runs. The cast expects a BitmapDrawable.
			if (drawable != null) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				images[i].setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Slot 3 and any higher value get the fourth callback.
	 */
	private ImageCallback imageCallback(int slot) {
		switch (slot) {
		case 0:
			return new ShdjListFirstStoreImageCallback(this);
		case 1:
			return new ShdjListSecondStoreImageCallback(this);
		case 2:
			return new ShdjListThirdStoreImageCallback(this);
		default:
			return new ShdjListFourthStoreImageCallback(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Same bounds as the slots that received listeners in onCreate.
		for (int i = 0; i < count && i < 4; i++) {
			if (v == items[i]) {
				BusinessInfo store = stores.get(pageIndex * 4 + i);
				Intent intent = new Intent(this, BusinessMainActivity.class);
				intent.putExtra("name", store.getName());
				// The store id goes through setStore_id, not through the intent; the intent
				// carries only the name.
				setStore_id(store.getStoreId());
				startActivity(intent);
			}
		}
	}
}
