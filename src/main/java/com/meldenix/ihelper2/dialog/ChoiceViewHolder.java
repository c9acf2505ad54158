/*
 * Caches the layout, style, price and checkmark views of one choice_item row, so reused rows skip
 * view lookups.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChoiceViewHolder
{
    public RelativeLayout layout;
    public TextView style,money;
    public ImageView checkmark;
    final ChoiceAdapter adapter;
    
    ChoiceViewHolder(ChoiceAdapter adapter)
	{
		this.adapter=adapter;
	}
}
