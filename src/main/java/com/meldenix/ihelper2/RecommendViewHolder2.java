package com.meldenix.ihelper2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RecommendViewHolder2 {

	final RecommendAdapter2 adapter;

	public ImageView image;
	
	public TextView name;
	
	public TextView price;
	
	public TextView level;
	
	public Button button;
	
	RelativeLayout layout;
	
	RecommendViewHolder2(RecommendAdapter2 recommendAdapter) {
		this.adapter = recommendAdapter;
	}
}
