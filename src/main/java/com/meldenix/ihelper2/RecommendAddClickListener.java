/*
 * Handles a tap on a recommended item's add button. It either sends the user to login, refuses the
 * tap when the count has reached a bound, or increments the count in both currentDishes and the
 * cart. After an increment it recomputes the order totals and the footer controls. When an item is
 * added to the cart, the cart holds the same object as the list, and cart entries are matched to
 * the item by getMessage().
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;


import java.math.BigDecimal;

class RecommendAddClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	private final int position;
	private final int dishIndex;
	private final RecommendViewHolder holder;
	private final String dishName;
	
	RecommendAddClickListener(RecommendAdapter adapter, int position, int dishIndex, 
			RecommendViewHolder holder, String dishName) {
		this.adapter = adapter;
		this.position = position;
		this.dishIndex = dishIndex;
		this.holder = holder;
		this.dishName = dishName;
	}
	
	public void onClick(View v) {
		DonghuShdjDetailActivity activity = adapter.activity;
		// When user_id equals 1 the tap only shows a toast and opens LoginActivity; the cart is
		// not touched.
		if (DonghuShdjDetailActivity.user_id == 1) {
			Toast.makeText(activity, "请登录/注册账户", Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			// getFlags bounds the count with the out-of-range message and getPageTotal bounds it
			// with the stock message. A value of -1 disables either bound, so a count of 3 against
			// a bound of 3 is refused, while a bound of -1 always passes.
			if (activity.currentDishes.get(position)
					.getCount() >= activity.currentDishes
					.get(dishIndex).getFlags()
					&& activity.currentDishes.get(dishIndex)
							.getFlags() != -1) {
				activity.makeText("购买数量超出范围", 0);
			} else if (activity.currentDishes.get(position)
					.getCount() >= activity.currentDishes
					.get(dishIndex).getPageTotal()
					&& activity.currentDishes.get(dishIndex)
							.getPageTotal() != -1) {
				activity.makeText("库存不足", 0);
			} else {
				if (activity.cart.size() != 0) {
					// If a cart entry has the same name, its count is incremented and copied to
					// the list item. When the last entry is reached without a match, the list item
					// itself is incremented and appended to the cart.
					for (int i = 0; i < activity.cart.size(); i++) {
						if (dishName.equals(activity.cart.get(i)
								.getMessage())) {
							int count = activity.cart.get(i)
									.getCount();
							holder.itemNum.setText((count + 1) + "");
							activity.currentDishes
									.get(dishIndex).setCount(count + 1);
							activity.cart.get(i)
									.setCount(count + 1);
							break;
						} else {
							if (i == activity.cart.size() - 1) {
								int count = activity.currentDishes
										.get(dishIndex).getCount();
								holder.itemNum.setText((count + 1) + "");
								activity.currentDishes
										.get(dishIndex).setCount(count + 1);
								activity.cart.add(activity.currentDishes
										.get(dishIndex));
								break;
							}
						}
					}
				} else {
					int count = activity.currentDishes
							.get(dishIndex).getCount();
					holder.itemNum.setText((count + 1) + "");
					activity.currentDishes.get(dishIndex)
							.setCount(count + 1);
					activity.cart
							.add(activity.currentDishes.get(dishIndex));
				}
				// Totals are rebuilt from the whole cart rather than adjusted: for entries 2 × 3.5
				// and 1 × 4.25, totalCount is 3 and totalMoney 11.25, and with minConsume 20 the
				// button shows a shortfall of 8.75.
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
				// The total and the shortfall text are rounded half up to 2 decimals.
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
				// After the first add, the add button gives way to the quantity controls.
				holder.addButton.setVisibility(View.INVISIBLE);
				holder.numLayout.setVisibility(View.VISIBLE);
				if (activity.currentDishes.get(dishIndex)
						.getCount() > 0) {
					activity.cartCountButton
							.setVisibility(View.VISIBLE);
				}
				activity.cartCountButton.setText(activity.totalCount + "");
				activity.totalMoneyText.setText("￥"
						+ activity.totalMoney);
			}
		}
	}
}
