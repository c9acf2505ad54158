/*
 * On a tap it returns the coupon at the captured position to whoever opened YouhuiDialog, then
 * closes the dialog. The intent uses result code 8000 and carries the coupon's number, name, price
 * and goods id as extras. The first entry is returned the same way as the others.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.OrderFormActivity;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    private final int position;

    CouponClickListener(CouponAdapter couponAdapter, int position2) {
        this.adapter = couponAdapter;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.youhuiDialog, OrderFormActivity.class);
        intent.putExtra("coupon_no", this.adapter.items.get(this.position).getCouponNo());
        intent.putExtra("coupon_name", this.adapter.items.get(this.position).getName());
        intent.putExtra("price", this.adapter.items.get(this.position).getPrice());
        intent.putExtra("goods_id", this.adapter.items.get(this.position).getGoodsId());
        this.adapter.youhuiDialog.setResult(8000, intent);
        this.adapter.youhuiDialog.finish();
    }
}
