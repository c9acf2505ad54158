/*
 * Caches a CategoryAdapter row's label so recycled views skip the view lookup.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

class CategoryViewHolder {
	public TextView label;
	final CategoryAdapter adapter;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
