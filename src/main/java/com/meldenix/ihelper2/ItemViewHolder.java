/*
 * Holds the four text views of one AccountDetailAdapter row so each one is looked up only once.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

class ItemViewHolder {
	final AccountDetailAdapter adapter;

	ItemViewHolder(final AccountDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView nameText;
	public TextView timeText;
	public TextView valueText;
	public TextView statusText;
}
