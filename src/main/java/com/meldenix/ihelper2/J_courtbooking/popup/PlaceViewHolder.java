/*
 * Caches a list row's text views so recycled rows skip view lookups.
 */
package com.meldenix.ihelper2.J_courtbooking.popup;

import android.widget.TextView;

class PlaceViewHolder {

    public TextView courtView;
    public TextView playNumView;
    public TextView priceView;
}
