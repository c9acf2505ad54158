/*
 * When an image finishes loading, looks up the view tagged with its URL under the detail
 * activity's imageView and sets the drawable there. If no such view is found, for example because
 * the tag changed meanwhile, the image is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class StoreDetailImageCallback implements ImageCallback
{
   
   final BusinessDetailActivity    activity;
   
   @Override
   public void onImageLoaded(Drawable drawable, String imageUrl)
   {
      ImageView imageViewByTag = (ImageView) activity.imageView.findViewWithTag(imageUrl);
      if (imageViewByTag != null)
      {
         imageViewByTag.setImageDrawable(drawable);
      }
   }

   StoreDetailImageCallback(BusinessDetailActivity businessdetailactivity)
   {
      super();
      activity = businessdetailactivity;
   }
}
