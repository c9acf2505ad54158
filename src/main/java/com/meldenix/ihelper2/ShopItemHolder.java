/*
 * Groups the image, layout and text views of one row with the DetailAdapter it belongs to. The
 * view fields are public and are filled by whoever builds the row.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShopItemHolder{
	public ImageView iconImage;
	public ImageView photoImage;
	public ImageView leftImage;
	public ImageView rightImage;
	public RelativeLayout itemLayout;
	public TextView titleText;
	public TextView priceText;
	public TextView nameText;
	public TextView timeText;
	public TextView statusText;
	/**
	 * Set once in the constructor and never reassigned.
	 */
	final DetailAdapter adapter;
	
	ShopItemHolder(DetailAdapter detailadapter)
    {
        adapter = detailadapter;
    }
}
