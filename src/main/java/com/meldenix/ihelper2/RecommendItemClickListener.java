package com.meldenix.ihelper2;

import android.view.View;

class RecommendItemClickListener implements View.OnClickListener {
	
	final RecommendAdapter2 adapter;

	RecommendItemClickListener(RecommendAdapter2 recommendAdapter) {
		this.adapter = recommendAdapter;
	}

	public void onClick(View view) {
		
		
		
	}
}
