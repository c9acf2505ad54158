/*
 * Sets a coupon image once it has downloaded, but only on the row whose image view still carries
 * that image URL as its tag. CouponAdapter.getView sets that tag, so a recycled row now showing
 * another coupon finds no match and keeps its picture.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

/**
 * 设置商家券图片的回调
 */
class AdImageCallback implements ImageCallback
{
	final CouponAdapter adapter;
    private final ViewHolder holder;
	AdImageCallback(CouponAdapter adapter,ViewHolder holder)
	{  this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		// 通过holder.imageView寻找正确的Tag并设置其图片
		ImageView imageViewByTag = (ImageView) holder.imageView
				.findViewWithTag(imageUrl);
		if (imageViewByTag != null)
		{
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
