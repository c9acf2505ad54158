/*
 * Handles a row's minus control: if the visible item's count is at least one, the cart entry with
 * the same getMessage() text is lowered by one in the cart, currentGoods, the category list and
 * the row, and is removed from the cart at zero. The summed quantity, total, order button text and
 * badge are then rebuilt from the remaining entries.
 */
package com.meldenix.ihelper2;

import android.view.View;


import java.math.BigDecimal;

class CartReduceListener implements View.OnClickListener {
    final DetailAdapter adapter;
    private final int position;
    private final String name;
    private final ShopItemHolder holder;

    CartReduceListener(DetailAdapter adapter, int position, String name, ShopItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        // A count of zero skips the decrement, but the totals below are still recomputed and
        // redrawn.
        if (adapter.activity.currentGoods.get(position).getCount() >= 1) {
            for (int i = 0; i < adapter.activity.cartGoods.size(); i++) {
                if (name.equals(adapter.activity.cartGoods.get(i).getMessage())) {
                    // The new value is based on the cart entry's count; e.g. 1 becomes 0, which
                    // removes that entry.
                    int num = adapter.activity.cartGoods.get(i).getCount();
                    holder.priceText.setText(String.valueOf(num - 1));
                    adapter.activity.currentGoods.get(position).setCount(num - 1);
                    adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(num - 1);
                    adapter.activity.cartGoods.get(i).setCount(num - 1);
                    if (adapter.activity.cartGoods.get(i).getCount() == 0) {
                        adapter.activity.cartGoods.remove(i);
                    }
                }
            }
        }
        adapter.activity.position = 0;
        adapter.activity.totalPrice = 0.0f;
        for (int i = 0; i < adapter.activity.cartGoods.size(); i++) {
            int count = adapter.activity.cartGoods.get(i).getCount();
            float money = adapter.activity.cartGoods.get(i).getRate();
            adapter.activity.position += count;
            adapter.activity.totalPrice += money * count;
        }

        if (adapter.activity.totalPrice >= adapter.activity.minConsume) {
            adapter.activity.orderButton.setText("下一步");
        } else {
            adapter.activity.orderButton.setText("还差" + (adapter.activity.minConsume - adapter.activity.totalPrice) + "元");
        }
        // The badge is hidden once the summed quantity is 0; otherwise it just shows the new sum.
        if (adapter.activity.position == 0) {
            adapter.activity.cartCountButton.setVisibility(View.GONE);
        }
        adapter.activity.cartCountButton.setText(String.valueOf(adapter.activity.position));
        // Same two-place half-up rounding of the float total as in the add listeners.
        BigDecimal bigDecimal = new BigDecimal(adapter.activity.totalPrice);
        adapter.activity.totalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        adapter.activity.totalMoneyText.setText("￥" + adapter.activity.totalPrice);
    }
}
