/*
 * Handles a tap on a dish's remove button. When the dish at position has a count of one or more,
 * every cart entry whose getMessage equals goodsName loses one, and an entry that reaches zero is
 * taken out of cartDishes. pendingCount and totalPrice are then rebuilt from the whole cart, even
 * when nothing was removed. The order button, count badge and total text are refreshed the same
 * way as in the add listeners.
 */
package com.meldenix.ihelper2;

import android.view.View;

import java.math.BigDecimal;

/**
 * 购物车列表项删除按钮的事件监听器
 */
class CartRemoveClickListener implements View.OnClickListener {
	final WaimaiDishAdapter adapter;
	private final GoodsViewHolder holder;	// 当前项的ViewHolder
	private final int position;				// 当前项在列表中的位置
	private final String goodsName;			// 选中的商品名

	CartRemoveClickListener(WaimaiDishAdapter adapter, int position, String goodsName, GoodsViewHolder holder) {
		super();
		this.adapter=adapter;
		this.position = position;
		this.goodsName = goodsName;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
			// A count of zero skips the decrement, so counts do not go below zero through this
			// path.
			if((adapter.activity.dishList.get(position).getCount())>=1){
				for(int i=0;i<adapter.activity.cartDishes.size();i++){
					if(goodsName.equals(adapter.activity.cartDishes.get(i).getMessage())){
						int num = adapter.activity.cartDishes.get(i).getCount();
						holder.countText.setText((num-1)+"");
						// The new value comes from the cart entry's count, not the list entry's,
						// and is written to both.
						adapter.activity.dishList.get(position).setCount(num-1);
						adapter.activity.cartDishes.get(i).setCount(num-1);
						// An entry whose count reaches zero is dropped, so the cart holds only
						// positive counts.
						if(adapter.activity.cartDishes.get(i).getCount()==0){
							adapter.activity.cartDishes.remove(i);
						}
					}
				}
			}
			adapter.activity.pendingCount = 0;
			adapter.activity.totalPrice = 0;

			for (int i = 0; i< adapter.activity.cartDishes.size(); i++) {
				int c = adapter.activity.cartDishes.get(i).getCount();
				float p = adapter.activity.cartDishes.get(i).getRate();
				adapter.activity.pendingCount += c;
				adapter.activity.totalPrice += p * c;
			}

			// Rounded half-up to two decimals before it is compared with minConsume.
			adapter.activity.totalPrice = new BigDecimal(adapter.activity.totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			if (adapter.activity.totalPrice >= adapter.activity.minConsume) {
				adapter.activity.orderButton.setText("下一步");
			} else {
				adapter.activity.orderButton.setText("还差" + new BigDecimal(adapter.activity.minConsume - adapter.activity.totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "元");
			}

			// The badge is hidden only when the whole cart is empty, not when this one dish
			// reaches zero.
			if (adapter.activity.pendingCount == 0) {
				adapter.activity.countButton.setVisibility(View.GONE);
			}
			adapter.activity.countButton.setText(adapter.activity.pendingCount + "");

			adapter.activity.totalMoney.setText("￥" + adapter.activity.totalPrice);
	}
}
