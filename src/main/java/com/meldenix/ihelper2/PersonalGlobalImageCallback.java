/*
 * Delivers a late-loaded picture to a global-style row of the personal list, but only while its
 * image view still carries the picture's URL as its tag.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class PersonalGlobalImageCallback
  implements ImageCallback
{
  final PersonalAdapter adapter;
  private final PersonalViewHolder holder;

  PersonalGlobalImageCallback(PersonalAdapter paramPersonalAdapter, PersonalViewHolder paramPersonalViewHolder)
  {
    adapter = paramPersonalAdapter;
    holder = paramPersonalViewHolder;
  }

  @Override
  public void onImageLoaded(Drawable paramDrawable, String paramString)
  {
    // Matches on globalImage, so this callback must only be paired with holders from the
    // non-community branch, where that view is set.
    ImageView localImageView = (ImageView)holder.globalImage.findViewWithTag(paramString);
    if (localImageView != null)
      localImageView.setImageDrawable(paramDrawable);
  }
}
