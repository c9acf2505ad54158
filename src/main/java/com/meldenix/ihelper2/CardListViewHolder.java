/*
 * A holder for one card list row: an image, a text label and the container layout, plus the
 * CardListAdapter that created it.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's views so the adapter can skip findViewById when a row is reused.
 */
class CardListViewHolder {

	public ImageView image;
	public TextView text;
	public RelativeLayout container;
	final CardListAdapter owner;

	CardListViewHolder(CardListAdapter cardListAdapter1) {
		owner = cardListAdapter1;
	}
}
