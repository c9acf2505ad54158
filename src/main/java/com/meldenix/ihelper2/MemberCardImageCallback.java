/*
 * Sets a loaded store logo on MemberCardActivity's storeLogoImage, but only when that view, or a
 * child, still carries the loaded URL as its tag; a result for any other URL is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class MemberCardImageCallback implements ImageCallback {
		
		final MemberCardActivity activity;
		
		MemberCardImageCallback(MemberCardActivity activity){
			this.activity = activity;
		}
	
		public void onImageLoaded(Drawable imageDrawable, String imageUrl) {

			ImageView img = (ImageView) activity.storeLogoImage.findViewWithTag(imageUrl);
			if (img != null) {
				img.setImageDrawable(imageDrawable);
			}
		}
}
