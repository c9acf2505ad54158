/*
 * Ties one row's image view, four text views and container layout to the CouponAdapter passed at
 * construction. The view fields stay null until assigned.
 */
package com.meldenix.ihelper2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder
{
   public ImageView  imageView;
   
   public TextView   nameView;
   public TextView   addressView;
   public TextView   distanceView;
   public TextView   priceView;
   LinearLayout      container;
   final CouponAdapter adapter;
   
   ViewHolder(final CouponAdapter adapter)
   {
      this.adapter = adapter;
   }
}
