/*
 * Routes a tap on one of five bill-payment entries by its fixed position: 0, 1 and 2 open
 * BlurDetailActivity with a name and an item id of 1, 2 or 3, 3 opens YT_Main with no extras, and
 * 4 opens BlurHistoryActivity. Any other position does nothing.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.zenbevio.ytmall.activity.YT_Main;

/**
 * 生活缴费各项入口
 * 
 *
 */
class BlurClickListener implements View.OnClickListener {
	private final int position;
	final BlurActivity activity;

	BlurClickListener(BlurActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == 0) {
			final Intent intent = new Intent(activity,
					BlurDetailActivity.class);
			intent.putExtra("item_name", "水");
			// The item_id is the position plus one; for example, position 2 sends item_id 3.
			intent.putExtra("item_id", 1);
			activity.startActivity(intent);
		} else if (position == 1) {
			final Intent intent = new Intent(activity,
					BlurDetailActivity.class);
			intent.putExtra("item_name", "电");
			intent.putExtra("item_id", 2);
			activity.startActivity(intent);
		} else if (position == 2) {
			final Intent intent = new Intent(activity,
					BlurDetailActivity.class);
			intent.putExtra("item_name", "燃气");
			intent.putExtra("item_id", 3);
			activity.startActivity(intent);
		} else if (position == 3) {
			final Intent intent = new Intent(activity, YT_Main.class);

			activity.startActivity(intent);

		} else if (position == 4) {
			final Intent intent = new Intent(activity,
					BlurHistoryActivity.class);
			intent.putExtra("item_name", "历史缴费");
			activity.startActivity(intent);
		}

	}
}
