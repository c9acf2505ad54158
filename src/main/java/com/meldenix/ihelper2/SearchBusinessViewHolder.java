/*
 * Caches one search result row's image, name, grade, comment and address views plus its container,
 * so the adapter can bind shop data.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a row's child views. It is stored in the row's tag so findViewById runs once per inflated
 * row.
 */
class SearchBusinessViewHolder {
    public ImageView image;
    public TextView nameText,gradeText,commentText,addressText;
    LinearLayout container;

    /**
     * The owning adapter. It is not read in this class.
     */
    final BusinessAdapter adapter;

    SearchBusinessViewHolder(BusinessAdapter adapter) {
        this.adapter=adapter;
    }
}
