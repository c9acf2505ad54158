/*
 * Holds the five text views of one history row, found once when the row is inflated and kept as
 * the row's tag so recycled rows skip the lookups.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

class BlurHistoryViewHolder {

	public TextView itemText;
	public TextView moneyText;
	public TextView proText;
	public TextView nameText;
	public TextView timeText;
	final BlurHistoryAdapter adapter;

	BlurHistoryViewHolder(BlurHistoryAdapter blurhistoryadapter) {
		adapter = blurhistoryadapter;
	}
}
