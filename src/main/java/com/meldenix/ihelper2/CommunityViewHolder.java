/*
 * Holds the name, address and container views of one community row, so a recycled row skips
 * findViewById.
 */
package com.meldenix.ihelper2;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CommunityViewHolder {
    public TextView nameText,addressText;
    public RelativeLayout container;

    final CommunityAdapter adapter;

    CommunityViewHolder(CommunityAdapter adapter) {
        this.adapter=adapter;
    }
}
