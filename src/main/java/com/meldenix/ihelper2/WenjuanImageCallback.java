/*
 * Once an image loads, finds the view under activity.itemImageView tagged with that image URL and
 * sets the drawable on it. It does nothing when no view carries that tag.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * 实现ImageCallback接口，按图片地址找到对应的ImageView并设置图片
 */
class WenjuanImageCallback implements ImageCallback
{
	final WenjuanActivity activity;
	
	WenjuanImageCallback(WenjuanActivity wenjuanActivity){
		activity = wenjuanActivity;
	}
	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl)
	{
		ImageView imageView = (ImageView) activity.itemImageView.findViewWithTag(imageUrl);
		if (imageView != null)
		{
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
