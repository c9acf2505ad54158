/*
 * Handles a tap on an add button inside the cart. It applies the same checks, count update and
 * total recalculation as the list's add listener, but leaves this row's remove icon and control
 * layout as they are. The static user_id or com_id being 1 stops the tap with a toast or the login
 * screen. The limits getFlags and getPageTotal are skipped when they are -1. Cart state lives on
 * WaimaiDishAdapter.activity and is shared with the other cart listeners.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 *  购物车中添加按钮的事件监听器
 */
class CartAddNoHideClickListener implements View.OnClickListener {
	private final int goodsPosition;				// 选中的商品在当前列表中的位置
	private final GoodsViewHolder holder;			// 当前项的ViewHolder
	/**
	 * Index whose count is compared against the limits; goodsPosition is the entry that gets
	 * incremented.
	 */
	private final int position;
	private final String goodsName;
	final WaimaiDishAdapter adapter;

	CartAddNoHideClickListener(WaimaiDishAdapter adapter, int position,int p, GoodsViewHolder holder, String goodsName) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.goodsPosition = p;
		this.holder = holder;
		this.goodsName = goodsName;
	}

	@Override
	public void onClick(View v) {
		//购物车添加动作
		if(WaimaiActivity.user_id==1){
			Toast.makeText(adapter.activity, "请登录/注册账户", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(adapter.activity, LoginActivity.class);
			adapter.activity.startActivity(intent);
		}else if(WaimaiActivity.com_id==1){
			Toast.makeText(adapter.activity, "请加入或切换社区", Toast.LENGTH_SHORT).show();
		}else if(adapter.activity.dishList.get(position).getCount()<adapter.activity.dishList.get(goodsPosition).getFlags()||adapter.activity.dishList.get(goodsPosition).getFlags()==-1){
			// Stock test, with getPageTotal as the bound.
			if(adapter.activity.dishList.get(position).getCount()<adapter.activity.dishList.get(goodsPosition).getPageTotal()||adapter.activity.dishList.get(goodsPosition).getPageTotal()==-1){

				if(adapter.activity.cartDishes.size()!=0){
					for(int i=0;i<adapter.activity.cartDishes.size();i++){
						// When an entry with the same name exists, its count is the base for the
						// increment, and the same new value is written to the dish list.
						if(goodsName.equals(adapter.activity.cartDishes.get(i).getMessage())){
							int count = adapter.activity.cartDishes.get(i).getCount();
							holder.countText.setText((count+1)+"");
							adapter.activity.dishList.get(goodsPosition).setCount(count+1);
							adapter.activity.cartDishes.get(i).setCount(count+1);
							break;
						}else{
								// Appends only after the last cart entry has been compared without
								// a match.
								if( i==(adapter.activity.cartDishes.size()-1)){
									int count = adapter.activity.dishList.get(goodsPosition).getCount();
									holder.countText.setText((count+1)+"");
									adapter.activity.dishList.get(goodsPosition).setCount(count+1);
									adapter.activity.cartDishes.add(adapter.activity.dishList.get(goodsPosition));
									break;
								}
						}
					}
				}else{
					int count = adapter.activity.dishList.get(goodsPosition).getCount();
					holder.countText.setText((count+1)+"");
					adapter.activity.dishList.get(goodsPosition).setCount(count+1);
					// An empty cart gets the dish object itself from dishList, not a copy.
					adapter.activity.cartDishes.add(adapter.activity.dishList.get(goodsPosition));
				}

				// Recomputes the item count and price from every cart entry, so earlier rounding
				// errors do not build up.
				adapter.activity.pendingCount = 0;
				adapter.activity.totalPrice = 0;

				for (int i = 0; i< adapter.activity.cartDishes.size(); i++) {
					int c = adapter.activity.cartDishes.get(i).getCount();
					float p = adapter.activity.cartDishes.get(i).getRate();
					adapter.activity.pendingCount += c;
					adapter.activity.totalPrice += p * c;
				}

				// Two-decimal half-up rounding, e.g. 15.555 becomes 15.56 when the float's exact
				// value is at or above the midpoint.
				adapter.activity.totalPrice = new BigDecimal(adapter.activity.totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				if (adapter.activity.totalPrice >= adapter.activity.minConsume) {
					adapter.activity.orderButton.setText("下一步");
				} else {
					// The shortfall is rounded half-up to two decimals.
					adapter.activity.orderButton.setText("还差" + new BigDecimal(adapter.activity.minConsume - adapter.activity.totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "元");
				}

				// The badge is made visible here but never hidden by this listener.
				if (adapter.activity.dishList.get(goodsPosition).getCount() > 0) {
					adapter.activity.countButton.setVisibility(View.VISIBLE);
				}
				adapter.activity.countButton.setText(adapter.activity.pendingCount + "");

				adapter.activity.totalMoney.setText("￥" + adapter.activity.totalPrice);

		}else{
				// Stock limit reached.
				adapter.activity.makeText("库存不足", Toast.LENGTH_SHORT);
		}
	}else{
			// Purchase limit reached.
			adapter.activity.makeText("购买数量超出范围", Toast.LENGTH_SHORT);
	}
}




}
