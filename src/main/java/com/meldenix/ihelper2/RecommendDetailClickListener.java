/*
 * Opens WaimaiRecommendActivity for a tapped dish, passing the dish's fields and the whole
 * dishList as intent extras. The position is fixed when the listener is created, so it indexes
 * dishList as that list stands when the click happens.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.model.AdImage;

import java.io.Serializable;
import java.util.List;

class RecommendDetailClickListener implements View.OnClickListener {
	final WaimaiDishAdapter adapter;
	private final int position;

	RecommendDetailClickListener(WaimaiDishAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// AccountInfo holds dish data under generic names, as WaimaiDataHandler fills them: code
		// is goods_id, pageNo is spec_id, message is the name, rate is the price, token is the
		// content and title is the attribute.
		int code = adapter.activity.dishList.get(position).getCode();
		int sec_key = adapter.activity.dishList.get(position).getPageNo();
		adapter.activity.dishList.get(position).getUrl();
		String name = adapter.activity.dishList.get(position).getMessage();
		float price = adapter.activity.dishList.get(position).getRate();
		String details = adapter.activity.dishList.get(position).getToken();
		adapter.activity.dishList.get(position).getRemark();
		String plu = adapter.activity.dishList.get(position).getTitle();
		List<AdImage> list = adapter.activity.dishList.get(position).getItems();
		Intent intent = new Intent(adapter.activity,
				WaimaiRecommendActivity.class);
		intent.putExtra("id", code);
		intent.putExtra("spec_id", sec_key);
		intent.putExtra("list", (Serializable) list);
		intent.putExtra("dishesList", (Serializable) adapter.activity.dishList);
		intent.putExtra("count", position);
		intent.putExtra("title", name);
		intent.putExtra("price", price);
		intent.putExtra("features", details);
		intent.putExtra("attribute", plu);
		adapter.activity.startActivity(intent);
	}
}
