/*
 * Caches the child views of one business row, so getView looks them up once per inflated view and
 * then finds them through the row's tag.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BusinessViewHolder {
	final BusinessListAdapter adapter;

	BusinessViewHolder(final BusinessListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public ImageView image;
	public TextView name;
	public TextView grade;
	public TextView price;
	public TextView distance;
	public TextView address;
	LinearLayout container;
}
