/*
 * Caches a row's image view so recycled rows skip findViewById.
 */
package com.meldenix.ihelper2.util;

import android.widget.ImageView;

public class ErshouGoodsViewHolder {
    public ImageView image;
}
