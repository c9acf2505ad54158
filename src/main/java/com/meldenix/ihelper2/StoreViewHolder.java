/*
 * A plain field container with no behaviour. Any field an adapter never assigns stays null, so
 * code that reads a holder must use the set of fields its own adapter filled.
 */
package com.meldenix.ihelper2;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of one business_item row. ShopAdapter, StoreListAdapter and
 * ShopListAdapter each bind that row under their own field names, so the holder carries all three
 * sets.
 */
class StoreViewHolder {
	/**
	 * Typed as BaseAdapter so any of the three adapters can own a holder. It is not read here.
	 */
	final BaseAdapter adapter;

	// ShopAdapter and ShopListAdapter
	public ImageView imageView;
	public TextView nameView;
	public TextView gradeView;
	public TextView commentView;
	public TextView addressView;
	LinearLayout container;
	public ImageView fuView, peiView, huiView, dingView, waiView, quanView;
	public ImageView funIcon;

	// StoreListAdapter (and ShopListAdapter's other icons)
	public TextView nameText;
	public TextView gradeText;
	public TextView commentText;
	public TextView addressText;
	LinearLayout itemLayout;
	public ImageView fuIcon, peiIcon, huiIcon, dingIcon, waiIcon, quanIcon;

	StoreViewHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
