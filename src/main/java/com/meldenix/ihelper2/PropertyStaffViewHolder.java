/*
 * Caches one staff row's child views so that getView can skip findViewById when a row view is
 * recycled.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.TextView;

class PropertyStaffViewHolder {
	public ImageView avatarView,phoneView;
	public TextView nameView,postView,numView,timeView;
	final PropertyStaffAdapter adapter;
	
	PropertyStaffViewHolder(PropertyStaffAdapter  propertyStaffAdapter) {
		this.adapter = propertyStaffAdapter;
	}
}
