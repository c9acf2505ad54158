/*
 * Handles a tap on one goods row's plus control. It refuses the increase when the row has reached
 * its per-row cap or its stock figure. Otherwise it adds one, rebuilds the totals over all
 * goodsItems and redraws the same summary views that DecreaseQuantityListener writes. It shares
 * every field it touches with OrderFormActivity and with that listener.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

class IncreaseQuantityListener implements View.OnClickListener {
	final OrderFormActivity	activity	;
	private final int position;
	private final TextView quantityView;
	IncreaseQuantityListener(OrderFormActivity	activity, int position, TextView quantityView) {
		this.activity=activity;
		this.position = position;
		this.quantityView = quantityView;
	}
	@Override
	public void onClick(View v) {
		// A count at or above getFlags blocks the increase unless getFlags is -1, which turns this
		// check off. Only a toast is shown and nothing changes.
		if (activity.goodsItems.get(position).getCount() >= activity.goodsItems
				.get(position).getFlags()
				&& activity.goodsItems.get(position).getFlags() != -1) {
			activity.makeText("购买数量超出范围", Toast.LENGTH_SHORT);
		} else {
			// This is the same check against getPageTotal, again with -1 turning it off, and it
			// shows the stock toast instead.
			if (activity.goodsItems.get(position).getCount() >= activity.goodsItems.get(position).getPageTotal()&&activity.goodsItems.get(position).getPageTotal()!=-1) {
				activity.makeText("库存不足", Toast.LENGTH_SHORT);
			}else {
				int quantity = activity.goodsItems.get(position).getCount();
				quantity += 1;
				quantityView.setText(quantity + "");
				activity.goodsItems.get(position).setCount(quantity);
				activity.totalCount = 0;
				activity.totalMoney = 0;
				for (int i = 0; i < activity.goodsItems.size(); i++) {
					int count = activity.goodsItems.get(i).getCount();
					float oprice = activity.goodsItems.get(i).getRate();
					activity.totalCount = activity.totalCount + count;// 数量
					activity.totalMoney = activity.totalMoney + oprice
							* count;// 总价
				}
				// The count button is only ever made visible here. The minus listener hides it
				// when the total reaches zero.
				if (activity.totalCount > 0) {
					activity.choiceNumButton.setVisibility(View.VISIBLE);
				}
				activity.choiceNumButton.setText(activity.totalCount + "");
				
				
				BigDecimal	b=new BigDecimal(activity.totalMoney);
				// The total is rounded half-up to two places before the discount and coupon math,
				// so every later figure starts from the rounded value. For example, 3 × 3.333 =
				// 9.999 becomes 10.0.
				activity.totalMoney=b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				
				BigDecimal	b2=new BigDecimal(activity.totalMoney*activity.discountRate-activity.couponPrice);
				// Payable is total × discountRate − couponPrice. When that rounds below zero, the
				// else branch shows ¥0 instead.
				if(b2.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()>=0)
				{
					activity.allChoiceMoney.setText("￥"+new BigDecimal
							(activity.totalMoney*activity.discountRate-activity.couponPrice)
							.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"");
					
					activity.discountMoneyText.setText("￥-"+new BigDecimal
							(activity.totalMoney*(1-activity.discountRate))
							.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"");
					activity.couponMoneyText.setText("￥-"+activity.couponPrice+"");
				}
				else
				{
					activity.allChoiceMoney.setText("￥0");
					activity.discountMoneyText.setText("￥-"+new BigDecimal
							(activity.totalMoney*(1-activity.discountRate))
							.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"");
					BigDecimal disC=new BigDecimal(activity.totalMoney*(1-activity.discountRate))
					.setScale(2, BigDecimal.ROUND_HALF_UP);
					activity.couponMoneyText.setText("￥-"+
					(activity.totalMoney-disC.floatValue()));
				}
				
				// This line shows the rounded total before any discount or coupon is applied.
				activity.copeMoneyText.setText("￥"+activity.totalMoney+"");
				
				
			}
		}
	}
}
