/*
 * One cached row of RecommendGoodsAdapter, filled at inflate time and stored as the row's tag.
 */
package com.meldenix.ihelper2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RecommendGoodsViewHolder {

	final RecommendGoodsAdapter adapter;

	public ImageView image;
	
	public TextView name;
	
	public TextView price;
	
	public TextView level;
	
	public Button button;
	
	RelativeLayout layout;
	
	RecommendGoodsViewHolder(RecommendGoodsAdapter recommendAdapter) {
		this.adapter = recommendAdapter;
	}
}
