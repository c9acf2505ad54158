/*
 * Holds the looked-up child views of one region row; BlurAdapter stores it as the row's tag and
 * reuses it when the row is recycled.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BlurViewHolder {
    final BlurAdapter adapter;
    public ImageView checkmark;
    public RelativeLayout layout;
    public TextView moneyView;
    public TextView nameView;

    BlurViewHolder(BlurAdapter blurAdapter) {
        this.adapter = blurAdapter;
    }
}
