/*
 * Caches the four child views of one choice_item row, so BlurProAdapter can rebind a recycled row
 * without searching its views again.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BlurProViewHolder {
    final BlurProAdapter adapter;
    public ImageView checkmark;
    public RelativeLayout layout;
    public TextView moneyView;
    public TextView nameView;

    BlurProViewHolder(BlurProAdapter blurProAdapter) {
        this.adapter = blurProAdapter;
    }
}
