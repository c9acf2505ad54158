/*
 * Holds the views of one dishes_item row. choice is a plain View because only its background is
 * switched between the chosen and unchosen images.
 */
package com.meldenix.ihelper2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DishesViewHolder
{
    public RelativeLayout layout;
    public TextView name,price;
    public ImageView image;
    public View choice;
    final DishesAdapter adapter;
	DishesViewHolder(DishesAdapter adapter)
	{
		this.adapter=adapter;
	}
}
