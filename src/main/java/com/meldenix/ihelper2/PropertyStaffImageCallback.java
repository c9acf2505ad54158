/*
 * Receives a finished avatar image and puts it into the row's image view only while that view
 * still carries the same URL tag, so a recycled row does not get a picture meant for another row.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class PropertyStaffImageCallback implements ImageCallback {

	final PropertyStaffAdapter adapter;
	private final PropertyStaffViewHolder holder;
	
	PropertyStaffImageCallback(PropertyStaffAdapter  propertyStaffAdapter,PropertyStaffViewHolder propertyStaffViewHolder) {
		this.adapter = propertyStaffAdapter;
		this.holder = propertyStaffViewHolder;
	}
	@Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        ImageView imageView = (ImageView) holder.avatarView
                .findViewWithTag(imageUrl);
        if (imageView != null) {
            imageView.setImageDrawable(imageDrawable);
        }
    }
}
