package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class AccountImageCallback implements ImageCallback {

	final AccountActivity activity;

	AccountImageCallback(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		// If the account image no longer has this URL as its tag, the loaded image is dropped.
		ImageView imageView = (ImageView) activity.accountImage
				.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}

}
