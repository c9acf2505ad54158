/*
 * Handles the plus button in a recommended row's quantity controls, repeating the add listener's
 * steps with a single index. A user_id of 1 redirects to login, and a count at the quantity or
 * stock bound is refused. Otherwise the list item and its cart entry are incremented, followed by
 * a full recount of totals and footer controls. Unlike the add listener, it leaves the add button
 * and numLayout visibility unchanged.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;


import java.math.BigDecimal;

class RecommendPlusClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	private final int position;
	private final RecommendViewHolder holder;
	private final String dishName;

	RecommendPlusClickListener(RecommendAdapter adapter, int position, RecommendViewHolder holder, String dishName) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.dishName = dishName;
	}
	
	public void onClick(View v) {
		DonghuShdjDetailActivity activity = adapter.activity;
		if (DonghuShdjDetailActivity.user_id == 1) {
			Toast.makeText(activity, "请登录/注册账户", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			// A value of -1 from getFlags or getPageTotal disables that check; with a count of 5
			// and getPageTotal 5, the tap only shows the stock message.
			if (activity.currentDishes.get(position)
					.getCount() >= activity.currentDishes
					.get(position).getFlags()
					&& activity.currentDishes.get(position)
							.getFlags() != -1) {
				activity.makeText("购买数量超出范围", 0);
			} else if (activity.currentDishes.get(position)
					.getCount() >= activity.currentDishes
					.get(position).getPageTotal()
					&& activity.currentDishes.get(position)
							.getPageTotal() != -1) {
				activity.makeText("库存不足", 0);
			} else {
				// An empty cart skips the search and the item is added directly. Otherwise the
				// first entry with a matching name is incremented, and on reaching the last entry
				// without a match the list item is appended.
				if (activity.cart.size() != 0) {
					for (int i = 0; i < activity.cart.size(); i++) {
						if (dishName.equals(activity.cart.get(i)
								.getMessage())) {
							int count = activity.cart.get(i)
									.getCount();
							holder.itemNum.setText((count + 1) + "");
							activity.currentDishes
									.get(position).setCount(count + 1);
							activity.cart.get(i)
									.setCount(count + 1);
							break;
						} else {
							if (i == activity.cart.size() - 1) {
								int count = activity.currentDishes
										.get(position).getCount();
								holder.itemNum.setText((count + 1) + "");
								activity.currentDishes
										.get(position).setCount(count + 1);
								activity.cart.add(activity.currentDishes
										.get(position));
								break;
							}
						}
					}
				} else {
					int count = activity.currentDishes
							.get(position).getCount();
					holder.itemNum.setText((count + 1) + "");
					activity.currentDishes.get(position)
							.setCount(count + 1);
					activity.cart
							.add(activity.currentDishes.get(position));
				}
				// Totals are summed over the cart entries, each count times getRate.
				activity.totalCount = 0;
				activity.totalMoney = 0;
				for (int i = 0; i < activity.cart.size(); i++) {
					int dishCount = activity.cart.get(i)
							.getCount();
					float dishPrice = activity.cart.get(i)
							.getRate();
					activity.totalCount += dishCount;
					activity.totalMoney += dishCount * dishPrice;
				}
				// At or above minConsume the button shows the next-step text; below it, the
				// shortfall. The total and the shortfall are rounded half up to 2 decimals.
				activity.totalMoney = new BigDecimal(activity.totalMoney)
						.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				if (activity.totalMoney >= activity.minConsume) {
					activity.orderButton.setText("下一步");
				} else {
					activity.orderButton.setText("还差"
							+ new BigDecimal(activity.minConsume - activity.totalMoney)
									.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()
							+ "元");
				}
				// This path only ever shows the cart badge; hiding it is left to the reduce
				// listener when totalCount reaches 0.
				if (activity.currentDishes.get(position)
						.getCount() > 0) {
					activity.cartCountButton
							.setVisibility(View.VISIBLE);
				}
				activity.cartCountButton.setText(activity.totalCount
						+ "");
				activity.totalMoneyText.setText("￥"
						+ activity.totalMoney);
			}
		}
	}
}
