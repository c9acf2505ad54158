/*
 * Puts a picture that loaded later into a global row's image view, but only while that view's tag
 * still equals the picture's URL.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class GlobalImageCallback
  implements ImageCallback
{
  final GlobalAdapter adapter;
  private final GlobalViewHolder holder;

  GlobalImageCallback(GlobalAdapter paramGlobalAdapter, GlobalViewHolder paramGlobalViewHolder)
  {
    adapter = paramGlobalAdapter;
    holder = paramGlobalViewHolder;
  }

  @Override
  public void onImageLoaded(Drawable paramDrawable, String paramString)
  {
    // findViewWithTag returns null when the recycled view now carries another URL, so a late image
    // never lands in the wrong row.
    ImageView localImageView = (ImageView)holder.image.findViewWithTag(paramString);
    if (localImageView != null)
      localImageView.setImageDrawable(paramDrawable);
  }
}
