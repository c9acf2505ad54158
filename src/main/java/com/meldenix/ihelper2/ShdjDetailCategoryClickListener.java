/*
 * Handles a tap on a category label in the detail screen. It asks the activity to switch category,
 * rewrites the shared checked flags and highlights the tapped label.
 */
package com.meldenix.ihelper2;

import android.view.View;

class ShdjDetailCategoryClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	private final int position;
	private final CategoryViewHolder holder;

	ShdjDetailCategoryClickListener(CategoryAdapter adapter, int position, CategoryViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	/**
	 * Every flag is cleared before the clicked position is marked, so only one row is ever
	 * checked. Invalidating then makes every row rebind and repaint its colours.
	 */
	public void onClick(View v) {
		adapter.activity.selectCategory(this.position);
		// The loop bound is adapter.dishes.size(), so checked must be at least that long and
		// position must be a valid index into it.
		for (int i = 0; i < adapter.dishes.size(); i++) {
			adapter.activity.checked[i] = false;
		}
		adapter.activity.checked[this.position] = true;
		holder.label.setBackgroundResource(R.drawable.corners_orange);
		adapter.notifyDataSetInvalidated();
	}
}
