/*
 * Each instance is bound to one row position. A click records that position as the activity's
 * currentPage and asks the activity to fetch details for that item's code.
 */
package com.meldenix.ihelper2;

import android.view.View;

class RecommendButtonClickListener implements View.OnClickListener {
	
	final RecommendGoodsAdapter adapter;

	private final int position;

	RecommendButtonClickListener(RecommendGoodsAdapter recommendAdapter, int paramInt) {
		this.adapter = recommendAdapter;
		this.position = paramInt;
	}

	public void onClick(View v) {
		
		// The position is fixed when the listener is created, so the lookup uses whatever item
		// sits at that index when the click happens.
		int id = adapter.items.get(this.position).getCode();
		
		this.adapter.activity.currentPage = this.position;
		
		this.adapter.activity.fetchRecommendationDetail(id);

	}
}
