/*
 * Performs the same increment as CartAddListener for a row's second add control, but without the
 * user_id check and without switching the row's controls. After the limit and stock checks, a
 * matched cart entry is raised by one or the grid item is appended, and then the cart quantity,
 * total, badge and order button are rebuilt from every cart entry.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;

import java.math.BigDecimal;

class CartAddSimpleListener implements View.OnClickListener {
    final DetailAdapter adapter;
    private final int position;
    private final ShopItemHolder holder;
    private final String name;

    CartAddSimpleListener(DetailAdapter adapter, int position, ShopItemHolder holder, String name) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // A value of -1 in getFlags() or getPageTotal() disables that ceiling; with a limit of 5
        // and a count of 5 the tap only shows a toast.
        if (adapter.activity.currentGoods.get(position).getCount() >= adapter.activity.currentGoods.get(position).getFlags() && adapter.activity.currentGoods.get(position).getFlags() != -1) {
            adapter.activity.makeText("购买数量超出范围", Toast.LENGTH_SHORT);
        } else if (adapter.activity.currentGoods.get(position).getCount() >= adapter.activity.currentGoods
                .get(position).getPageTotal() && adapter.activity.currentGoods.get(position).getPageTotal() != -1) {
            adapter.activity.makeText("库存不足", Toast.LENGTH_SHORT);
        } else {
            if (adapter.activity.cartGoods.size() != 0) {
                // Because the name match is tested before the i == size - 1 check, an item found
                // at the last index is updated rather than added twice.
                for (int i = 0; i < adapter.activity.cartGoods.size(); i++) {
                    if (name.equals(adapter.activity.cartGoods
                            .get(i).getMessage())) {
                        int num = adapter.activity.cartGoods.get(i).getCount();
                        holder.priceText.setText(String.valueOf(num + 1));
                        adapter.activity.currentGoods.get(position).setCount(num + 1);
                        adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(num + 1);
                        adapter.activity.cartGoods.get(i).setCount(num + 1);
                        break;
                    }

                    if (i == adapter.activity.cartGoods.size() - 1) {
                        // Only reached when no entry shares this name: the grid item's count goes
                        // up and the same grid item object joins the cart.
                        int num = adapter.activity.currentGoods.get(position).getCount();
                        holder.priceText.setText(String.valueOf(num + 1));
                        adapter.activity.currentGoods.get(position).setCount(num + 1);
                        adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(num + 1);
                        adapter.activity.cartGoods.add(adapter.activity.currentGoods.get(position));
                        break;
                    }
                }
            } else {
                // The loop above never runs on an empty cart, so this branch is what adds the
                // first entry.
                int num = adapter.activity.currentGoods.get(position).getCount();
                holder.priceText.setText(String.valueOf(num + 1));
                adapter.activity.currentGoods.get(position).setCount(num + 1);
                adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(num + 1);
                adapter.activity.cartGoods.add(adapter.activity.currentGoods.get(position));
            }
            // Totals are recomputed over every cart entry rather than adjusted by one step;
            // position ends as the summed quantity, e.g. counts 2 and 3 give 5.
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

            // The badge is only shown here; hiding it again at a zero quantity is done by
            // CartReduceListener.
            if (adapter.activity.currentGoods.get(position).getCount() > 0) {
                adapter.activity.cartCountButton.setVisibility(View.VISIBLE);
            }
            adapter.activity.cartCountButton.setText(String.valueOf(adapter.activity.position));
            // Rounds the float's exact value to two places half-up, e.g. 7.4999995 becomes 7.5,
            // and stores the rounded value back.
            BigDecimal bigDecimal = new BigDecimal(adapter.activity.totalPrice);
            adapter.activity.totalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .floatValue();
            adapter.activity.totalMoneyText.setText("￥" + adapter.activity.totalPrice);
        }
    }
}
