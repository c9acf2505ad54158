/*
 * Handles a tap on a row's first add control: after the purchase-limit and stock checks, a user_id
 * other than 1 gets the item's count raised by one in the row, currentGoods, the current
 * category's goods and the cart list, and the activity's badge, order button and total are rebuilt
 * from the whole cart. When user_id is 1 it shows a login prompt and opens LoginActivity without
 * changing any count.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountInfo;

import java.math.BigDecimal;

/**
 * Bound to one row: position indexes both currentGoods and the current category's goods, holder is
 * that row's views, and name is the full item text used to find its cart entry.
 */
class CartAddListener implements View.OnClickListener {
    final DetailAdapter adapter;
    private final int position;
    private final ShopItemHolder holder;
    private final String name;

    CartAddListener(DetailAdapter adapter, int position, ShopItemHolder holder, String name) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.name = name;
    }

    @Override
    public void onClick(View arg0) {
        // getFlags() acts as a per-item purchase limit that -1 turns off; with a limit of 3 and a
        // count of 3 the tap only shows the out-of-range toast.
        if (adapter.activity.currentGoods.get(position).getCount() >= adapter.activity.currentGoods.get(position).getFlags() && adapter.activity.currentGoods.get(position).getFlags() != -1) {
            adapter.activity.makeText("购买数量超出范围", Toast.LENGTH_SHORT);
        } else {
            // getPageTotal() is a stock ceiling checked the same way and also skipped at -1; the
            // limit check runs first.
            if (adapter.activity.currentGoods.get(position).getCount() >= adapter.activity.currentGoods
                    .get(position).getPageTotal() && adapter.activity.currentGoods.get(position).getPageTotal() != -1) {
                adapter.activity.makeText("库存不足", Toast.LENGTH_SHORT);
            } else {
                if (BusinessOnlineDetailActivity.user_id != 1) {
                    if (adapter.activity.cartGoods.size() != 0) {
                        // Cart entries are matched by getMessage() text, and the match test comes
                        // before the last-index test, so a match on the final entry is updated,
                        // not appended again.
                        for (int i = 0; i < adapter.activity.cartGoods.size(); i++) {
                            if (name.equals(adapter.activity.cartGoods
                                    .get(i).getMessage())) {
                                // The new count comes from the cart entry and is written to all
                                // three lists and the row's number.
                                int num = adapter.activity.cartGoods.get(i).getCount();
                                holder.priceText.setText(String.valueOf(num + 1));
                                adapter.activity.currentGoods.get(position).setCount(num + 1);
                                adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(num + 1);
                                adapter.activity.cartGoods.get(i).setCount(num + 1);
                                break;
                            }

                            if (i == adapter.activity.cartGoods.size() - 1) {
                                // No entry matched: the grid item's own count is raised and that
                                // grid item object is appended to the cart.
                                int number = adapter.activity.currentGoods.get(position).getCount();
                                holder.priceText.setText(String.valueOf(number + 1));
                                adapter.activity.currentGoods.get(position).setCount(number + 1);
                                adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(number + 1);
                                adapter.activity.cartGoods.add(adapter.activity.currentGoods.get(position));
                                break;
                            }
                        }
                    } else {
                        int num = adapter.activity.currentGoods.get(position).getCount();
                        holder.priceText.setText(String.valueOf(num + 1));
                        adapter.activity.currentGoods.get(position).setCount(num + 1);
                        adapter.activity.categories.get(adapter.activity.pageIndex).getGoods().get(position).setCount(num + 1);
                        adapter.activity.cartGoods.add(adapter.activity.currentGoods.get(position));
                    }

                    // activity.position holds the summed cart quantity; both totals are rebuilt
                    // from scratch, e.g. entries of 2 × 12.5 and 1 × 3.0 give 3 and 28.0.
                    adapter.activity.position = 0;
                    adapter.activity.totalPrice = 0.0f;
                    for (int i = 0; i < adapter.activity.cartGoods.size(); i++) {
                        int count = adapter.activity.cartGoods.get(i).getCount();
                        float money = adapter.activity.cartGoods.get(i).getRate();
                        adapter.activity.position += count;
                        adapter.activity.totalPrice += money * count;
                    }

                    // With minConsume 30 and a total of 28.0 the button shows a shortfall of 2.0;
                    // this uses the total before rounding.
                    if (adapter.activity.totalPrice >= adapter.activity.minConsume) {
                        adapter.activity.orderButton.setText("下一步");
                    } else {
                        adapter.activity.orderButton.setText("还差" + (adapter.activity.minConsume - adapter.activity.totalPrice) + "元");
                    }
                    holder.leftImage.setVisibility(View.INVISIBLE);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    if (adapter.activity.currentGoods.get(position).getCount() > 0) {
                        adapter.activity.cartCountButton.setVisibility(View.VISIBLE);
                    }
                    adapter.activity.cartCountButton.setText(String.valueOf(adapter.activity.position));
                    // new BigDecimal(float) uses the exact binary value, so half-up rounding to
                    // two places turns a sum like 19.999998 into 20.0 before it is stored and
                    // shown.
                    BigDecimal bigDecimal = new BigDecimal(adapter.activity.totalPrice);
                    adapter.activity.totalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .floatValue();
                    adapter.activity.totalMoneyText.setText("￥" + adapter.activity.totalPrice);
                } else {
                    Toast.makeText(adapter.activity, "请登录/注册账户", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(adapter.activity, LoginActivity.class);
                    adapter.activity.startActivity(intent);
                }
            }
        }
    }
}
