package com.meldenix.ihelper2;

import android.widget.TextView;

/**
 * Holds the name TextView of one category row and is kept as that row's tag.
 */
class CategoryViewHolder2 {
	final WaimaiCategoryAdapter adapter;
	public TextView nameView;

	CategoryViewHolder2(WaimaiCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
