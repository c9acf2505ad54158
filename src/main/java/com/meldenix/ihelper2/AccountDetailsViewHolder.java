/*
 * A per-row cache of the time, name and price text views. The fields are public so the owning
 * adapter can set and read them.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

/**
 * Holds three TextViews of one row. The owner reference is kept but never read here.
 */
class AccountDetailsViewHolder {
	final AccountDetailsAdapter owner;

	AccountDetailsViewHolder(AccountDetailsAdapter owner) {
		this.owner = owner;
	}

	public TextView timeView;
	public TextView nameView;
	public TextView priceView;
}
