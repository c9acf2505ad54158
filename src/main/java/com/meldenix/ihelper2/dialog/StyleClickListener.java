/*
 * Handles a tap on one feedback row: it shows that row's image, returns the row's style string
 * under f_style with result code 2000, and finishes the adapter's activity, so the caller reads
 * the choice in onActivityResult.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.ServicesReservationActivity;

class StyleClickListener implements View.OnClickListener {
	final FeedBackAdapter adapter;
	private final ViewHolder holder;
	private final String style;

	StyleClickListener(FeedBackAdapter adapter, ViewHolder holder, String style) {
		this.adapter = adapter;
		this.holder = holder;
		this.style = style;
	}

	@Override
	public void onClick(View v) {
		holder.image.setVisibility(View.VISIBLE);
		Intent intent = new Intent(adapter.activity,
				ServicesReservationActivity.class);
		intent.putExtra("f_style", style);
		adapter.activity.setResult(2000, intent);
		adapter.activity.finish();
	}
}
