/*
 * Caches the views of one business_dialog_item row, so a reused row is rebound without looking
 * them up again.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BusinessViewHolder
{
    public RelativeLayout layout;
    public TextView name,num;
	public ImageView icon;
	final BusinessDialogAdapter adapter;
	
	BusinessViewHolder(BusinessDialogAdapter adapter)
	{
		this.adapter=adapter;
	}
}
