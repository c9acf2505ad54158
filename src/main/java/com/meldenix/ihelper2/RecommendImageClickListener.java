/*
 * Opens WaimaiRecommendActivity for the tapped recommended item, passing its fields as extras
 * along with the whole currentDishes list.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.model.AdImage;

import java.io.Serializable;
import java.util.List;

class RecommendImageClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	private final int position;

	RecommendImageClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		DonghuShdjDetailActivity activity = adapter.activity;
		// id comes from getCode and spec_id from getPageNo of the item at this position.
		int id = activity.currentDishes.get(position).getCode();
		int publishId = activity.currentDishes.get(position)
				.getPageNo();
		activity.currentDishes.get(position).getUrl();
		String title = activity.currentDishes.get(position)
				.getMessage();
		float price = activity.currentDishes.get(position)
				.getRate();
		String feature = activity.currentDishes.get(position)
				.getRemark();
		activity.currentDishes.get(position).getToken();
		String attribute = activity.currentDishes.get(position)
				.getTitle();
		List<AdImage> list = activity.currentDishes.get(position).getItems();
		Intent intent = new Intent(activity, WaimaiRecommendActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("spec_id", publishId);
		// Both lists are cast to Serializable, so their runtime classes must implement it or the
		// cast throws ClassCastException; the count extra carries the row's position within
		// dishesList.
		intent.putExtra("list", (Serializable) list);
		intent.putExtra("dishesList", (Serializable) activity.currentDishes);
		intent.putExtra("count", position);
		intent.putExtra("title", title);
		intent.putExtra("price", price);
		intent.putExtra("features", feature);
		intent.putExtra("attribute", attribute);
		activity.startActivity(intent);
	}
}
