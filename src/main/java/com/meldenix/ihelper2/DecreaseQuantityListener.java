/*
 * Handles a tap on one goods row's minus control: it lowers that row's count by one, rebuilds the
 * order's item and money totals from every entry in the activity's goodsItems, and rewrites the
 * summary views. All state lives in OrderFormActivity fields (totalCount, totalMoney, the coupon
 * fields and the text views), which IncreaseQuantityListener rewrites in the same way, so changes
 * to the pricing math must be made in both.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

class DecreaseQuantityListener implements View.OnClickListener{
	final OrderFormActivity	activity	;
	private final int position;
	private final TextView quantityView;
	DecreaseQuantityListener(OrderFormActivity	activity , int position, 
			TextView quantityView) {
		this.activity=activity;
		this.position = position;
		this.quantityView = quantityView;
	}
	@Override
	public void onClick(View v) {
		int quantity = activity.goodsItems.get(position).getCount();
		// A count already at zero is left alone, so counts never go negative and nothing is
		// redrawn.
		if (quantity >= 1) {
			quantity -= 1;
			quantityView.setText(quantity + "");
			activity.goodsItems.get(position).setCount(quantity);
			// The totals are rebuilt from scratch over every row rather than adjusted by one. For
			// example, rates 2.5 and 4.0 with counts 2 and 1 give totalCount 3 and totalMoney 9.0.
			activity.totalCount = 0;
			activity.totalMoney = 0;
			for (int i = 0; i < activity.goodsItems.size(); i++) {
				int count = activity.goodsItems.get(i).getCount();
				float oprice = activity.goodsItems.get(i).getRate();
				activity.totalCount = activity.totalCount + count;// 数量
				activity.totalMoney = activity.totalMoney + oprice
						* count;// 总价
			}

			if (activity.totalCount == 0) {
				activity.choiceNumButton.setVisibility(View.GONE);
			}
			activity.choiceNumButton.setText(activity.totalCount + "");
			
			// The coupon is cleared only when this row reaches zero and its code equals goodsId. A
			// goodsId of 0 never matches.
			if(quantity==0&&activity.goodsItems.get(position).getCode()==activity.goodsId&&activity.goodsId!=0)
			{
				activity.couponPrice=0;
				activity.couponNo="";
				activity.couponName="";
				activity.couponText.setText(activity.couponName);
			}
			BigDecimal	b=new BigDecimal(activity.totalMoney);
			activity.totalMoney=b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			BigDecimal	b2=new BigDecimal(activity.totalMoney*activity.discountRate-activity.couponPrice);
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
				// The coupon exceeds the discounted total, so payable shows zero and the coupon
				// line shows what is left after the discount. For example, total 10, rate 0.9 and
				// coupon 15 give a discount of 1.0 and a coupon line of 9.0.
				activity.allChoiceMoney.setText("￥0");
				activity.discountMoneyText.setText("￥-"+new BigDecimal
						(activity.totalMoney*(1-activity.discountRate))
						.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"");
				BigDecimal disC=new BigDecimal(activity.totalMoney*(1-activity.discountRate))
				.setScale(2, BigDecimal.ROUND_HALF_UP);
				activity.couponMoneyText.setText("￥-"+
				(activity.totalMoney-disC.floatValue()));
			}
			
			activity.copeMoneyText.setText("￥"+activity.totalMoney+"");
			
			
		}
	}
	
}
