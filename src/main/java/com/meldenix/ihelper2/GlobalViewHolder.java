/*
 * Caches one row's child views so a recycled row skips findViewById; image is also the view
 * GlobalImageCallback matches against the URL tag.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GlobalViewHolder
{
  public ImageView image;
  LinearLayout layout;
  public TextView name;
  public TextView price;
  public TextView time;
  final GlobalAdapter adapter;

  GlobalViewHolder(GlobalAdapter paramGlobalAdapter)
  {
    adapter = paramGlobalAdapter;
  }
}
