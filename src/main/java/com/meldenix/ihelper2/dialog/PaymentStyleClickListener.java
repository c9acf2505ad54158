/*
 * Returns only the tapped payment method's name, under the key zhifu with result code 6000, to the
 * activity that opened the dialog, then closes the dialog.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.OrderFormActivity;

class PaymentStyleClickListener implements View.OnClickListener {
    final PaymentStyleAdapter adapter;
    private final int position;

    PaymentStyleClickListener(PaymentStyleAdapter paymentStyleAdapter, int position2) {
        this.adapter = paymentStyleAdapter;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.zhifuDialog, OrderFormActivity.class);
        intent.putExtra("zhifu", this.adapter.items.get(this.position).getName());
        this.adapter.zhifuDialog.setResult(6000, intent);
        this.adapter.zhifuDialog.finish();
    }
}
