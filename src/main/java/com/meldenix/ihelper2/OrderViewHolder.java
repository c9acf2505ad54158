/*
 * Holds the views of one order row, so OrderListAdapter.getView looks them up once per inflated
 * row and reuses them through the row's tag.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder{
	public TextView nameText;
	public TextView timeText;
	public TextView menuText;
	public TextView priceText;
	public TextView statusText;
	public TextView payText;
	public TextView orderText;
	/**
	 * Also the root from which ItemCoverCallback searches for the view tagged with a loaded URL.
	 */
	public ImageView goodsImage;
	public RelativeLayout itemLayout;
	public RelativeLayout statusLayout;
	public LinearLayout imageLayout1;
	public LinearLayout imageLayout2;
	final OrderListAdapter adapter;
	
	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
