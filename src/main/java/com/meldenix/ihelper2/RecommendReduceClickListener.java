/*
 * Handles the reduce button. When the item's count is at least 1, it decrements the cart entry
 * with the same name, mirrors the new count into currentDishes, and drops the entry if it reaches
 * 0. It then recounts totals and footer controls.
 */
package com.meldenix.ihelper2;

import android.view.View;


import java.math.BigDecimal;

class RecommendReduceClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	private final int position;
	private final int index;
	private final String dishName;
	private final RecommendViewHolder holder;

	RecommendReduceClickListener(RecommendAdapter adapter, int position, String dishName, 
			RecommendViewHolder holder, int index) {
		this.adapter = adapter;
		this.position = position;
		this.dishName = dishName;
		this.holder = holder;
		this.index = index;
	}
	
	public void onClick(View v) {
		DonghuShdjDetailActivity activity = adapter.activity;

		// A count of 0 skips the cart change, but totals and footer text are still recomputed.
		if (activity.currentDishes.get(position)
				.getCount() >= 1) {
			for (int i = 0; i < activity.cart.size(); i++) {
				if (dishName.equals(activity.cart.get(i)
						.getMessage())) {
					int count = activity.cart.get(i)
							.getCount();
					holder.itemNum.setText((count - 1) + "");
					activity.currentDishes.get(index)
							.setCount(count - 1);
					activity.cart.get(i)
							.setCount(count - 1);
					// Going from 1 to 0 removes the entry, so the item no longer adds to
					// totalCount or totalMoney.
					if (activity.cart.get(i).getCount() == 0) {
						activity.cart.remove(i);
					}
				}
			}
		}
		activity.totalCount = 0;
		activity.totalMoney = 0;
		for (int i = 0; i < activity.cart.size(); i++) {
			int dishCount = activity.cart.get(i).getCount();
			float dishPrice = activity.cart.get(i).getRate();
			activity.totalCount += dishCount;
			activity.totalMoney += dishCount * dishPrice;
		}
		activity.totalMoney = new BigDecimal(activity.totalMoney)
				.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		if (activity.totalMoney >= activity.minConsume) {
			activity.orderButton.setText("下一步");
		} else {
			activity.orderButton.setText("还差"
					+ new BigDecimal(activity.minConsume - activity.totalMoney)
							.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "元");
		}
		// With an empty or all-zero cart the badge is hidden, and its text is still set to 0.
		if (activity.totalCount == 0) {
			activity.cartCountButton
					.setVisibility(View.GONE);
		}
		activity.cartCountButton.setText(activity.totalCount
				+ "");
		activity.totalMoneyText.setText("￥"
				+ activity.totalMoney);
	}
}
