/*
 * A plain holder with no logic. The adapter reference is stored but not read here.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

/**
 * Holds the name TextView of one category row and is kept as that row's tag.
 */
class WaimaiCategoryViewHolder {
	final WaimaiCategoryAdapter adapter;
	public TextView nameView;

	WaimaiCategoryViewHolder(WaimaiCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
