/*
 * Per-row cache of the image and text views, kept in the row's tag so recycled rows skip
 * findViewById.
 */
package com.meldenix.ihelper2.util;

import android.widget.ImageView;
import android.widget.TextView;

class ShdjViewHolder {
    public ImageView image;
    public TextView text;

    final DonghuShdjAdapter adapter;


    ShdjViewHolder(DonghuShdjAdapter adapter) {
        this.adapter = adapter;
    }
}
