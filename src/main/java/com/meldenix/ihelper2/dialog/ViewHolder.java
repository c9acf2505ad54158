/*
 * Holds the text, image and layout views of one FeedBackAdapter row, so StyleClickListener can
 * show that row's image on tap.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	public TextView text;
	public ImageView image;
	public RelativeLayout layout;
	final FeedBackAdapter adapter;

	ViewHolder(FeedBackAdapter adapter) {
		this.adapter = adapter;
	}
}
