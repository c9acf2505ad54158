/*
 * Holder for the container, button, image and two text views of one prize row, built with its
 * owning ChoujiangAdapter.
 */
package com.meldenix.ihelper2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChoujiangViewHolder {
    public RelativeLayout container;
    public Button button;
    public ImageView image;
    public TextView title;
    public TextView subtitle;

    final ChoujiangAdapter owner;

    ChoujiangViewHolder(ChoujiangAdapter owner) {
	this.owner = owner;
    }
}
