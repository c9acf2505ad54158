/*
 * Caches one community row's name, address and tap area, so SelectAdapter can rebind a recycled
 * row.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectViewHolder {
    final SelectAdapter adapter;
    public TextView addressView;
    public TextView nameView;
    public RelativeLayout selectLayout;

    SelectViewHolder(SelectAdapter selectAdapter) {
        this.adapter = selectAdapter;
    }
}
