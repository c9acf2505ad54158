/*
 * Keeps one community row's name text and tap area, stored as the row tag by CommunityAdapter for
 * reuse.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CommunityViewHolder {
    final CommunityAdapter adapter;
    public TextView nameView;
    public RelativeLayout selectLayout;

    CommunityViewHolder(CommunityAdapter communityAdapter) {
        this.adapter = communityAdapter;
    }
}
