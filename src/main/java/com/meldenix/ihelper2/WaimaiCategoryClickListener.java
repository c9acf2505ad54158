/*
 * Reacts to a tap on one takeaway category row, using the position and holder captured when that
 * row was bound. It drives the activity's category switch and the shared selected flags.
 */
package com.meldenix.ihelper2;

import android.view.View;

class WaimaiCategoryClickListener implements View.OnClickListener {
	final WaimaiCategoryAdapter adapter;
	private final int position;
	private final WaimaiCategoryViewHolder holder;

	WaimaiCategoryClickListener(WaimaiCategoryAdapter adapter, int position,
			WaimaiCategoryViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Switches the category, then leaves exactly one selected flag set; invalidation redraws
		// every row from those flags.
		adapter.activity.selectCategory(position);
		// The selected array must hold at least categories.size() entries.
		for (int i = 0; i < adapter.categories.size(); i++) {
			adapter.activity.selected[i] = false;
		}
		adapter.activity.selected[position] = true;
		holder.nameView.setBackgroundResource(R.drawable.corners_orange);

		adapter.notifyDataSetInvalidated();
	}
}
