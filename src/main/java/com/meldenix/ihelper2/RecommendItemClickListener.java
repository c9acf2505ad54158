/*
 * Holds a reference to the RecommendGoodsAdapter it was created for, in the adapter field.
 */
package com.meldenix.ihelper2;

import android.view.View;

class RecommendItemClickListener implements View.OnClickListener {
	
	final RecommendGoodsAdapter adapter;

	RecommendItemClickListener(RecommendGoodsAdapter recommendAdapter) {
		this.adapter = recommendAdapter;
	}

	public void onClick(View view) {
		
		
		
	}
}
