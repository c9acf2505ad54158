/*
 * Caches one payment row's name text and tap area; PaymentStyleAdapter stores it as the row tag.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.RelativeLayout;
import android.widget.TextView;

class PaymentStyleViewHolder {
    final PaymentStyleAdapter adapter;
    public RelativeLayout layout;
    public TextView nameView;

    PaymentStyleViewHolder(PaymentStyleAdapter paymentStyleAdapter) {
        this.adapter = paymentStyleAdapter;
    }
}
