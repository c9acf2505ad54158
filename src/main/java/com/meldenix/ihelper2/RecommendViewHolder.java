/*
 * Caches the views of one recommended-item row, stored as its tag, so RecommendAdapter and the
 * click listeners can update them without repeated lookups.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RecommendViewHolder {

	public ImageView image;
	public TextView name, price, marketPrice, priceDetail, stockState, stockDetail;
	public RelativeLayout numLayout, buttonLayout, stockLayout;
	public TextView itemNum;
	public ImageView addButton, reduceButton, plusButton;
	final RecommendAdapter adapter;

	RecommendViewHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

}
