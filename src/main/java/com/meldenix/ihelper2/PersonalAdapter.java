/*
 * Backs the personal coupon list, which mixes two kinds of entries: those whose store type is
 * "community" use the business row layout, and all others use the global collect row layout. Both
 * kinds share PersonalViewHolder, but each fills only its own set of views, and the view type
 * reported to the list keeps recycled rows from crossing kinds. Pictures load through one
 * ImageLoader with a callback matching the row kind, and each row's clickable area gets a click
 * listener bound to its position. The items list is held by reference, so addItem also grows the
 * caller's list.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class PersonalAdapter extends BaseAdapter
{
  final CouponPersonalActivity activity;
  private Context context;
  private ImageLoader imageCache;
  /**
   * Read by position in getView and in both click listeners; activity.coupons is read at the same
   * positions, so the two lists must keep the same order.
   */
  List<Coupon2> items;

  public PersonalAdapter(CouponPersonalActivity paramCouponPersonalActivity, Context paramContext, List paramList)
  {
    activity = paramCouponPersonalActivity;
    this.items = paramList;
    this.context = paramContext;
    this.imageCache = new ImageLoader();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids move when entries shift.
    return paramInt;
  }

  // Two row layouts, so recycled views are only reused for rows of the same kind
  @Override
  public int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public int getItemViewType(int paramInt)
  {
    // This must use the same test as getView: type 0 is a community row and 1 any other. A null
    // store type throws NullPointerException here.
    return this.items.get(paramInt).getStoreType().equals("community") ? 0 : 1;
  }

  public void addItem(Coupon2 paramCoupon2)
  {
    this.items.add(paramCoupon2);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Community stores use the business row, other entries the global row
    if (this.items.get(paramInt).getStoreType().equals("community"))
    {
      // A recycled view reaching this branch is always a business row, because the view type
      // routed it here; its global fields stay null.
      PersonalViewHolder localPersonalViewHolder;
      if (paramView == null)
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.business_item, null);
        localPersonalViewHolder = new PersonalViewHolder(this);
        localPersonalViewHolder.businessImage = ((ImageView)paramView.findViewById(R.id.business_imageUrl));
        localPersonalViewHolder.businessName = ((TextView)paramView.findViewById(R.id.business_name));
        localPersonalViewHolder.businessGrade = ((TextView)paramView.findViewById(R.id.business_grade));
        localPersonalViewHolder.businessComment = ((TextView)paramView.findViewById(R.id.business_comment));
        localPersonalViewHolder.businessAddress = ((TextView)paramView.findViewById(R.id.business_address));
        localPersonalViewHolder.businessLayout = ((LinearLayout)paramView.findViewById(R.id.business_ll));
        paramView.setTag(localPersonalViewHolder);
      }
      else
      {
        localPersonalViewHolder = (PersonalViewHolder)paramView.getTag();
      }
      String str1 = this.items.get(paramInt).getStoreLogo();
      String str2 = this.items.get(paramInt).getStoreName();
      String str3 = this.items.get(paramInt).getTitle();
      String str4 = this.items.get(paramInt).getAddress();
      activity.coupons.get(paramInt).getTel();
      // 4 is View.INVISIBLE: the comment line is hidden but keeps its space in the layout.
      localPersonalViewHolder.businessComment.setVisibility(4);
      localPersonalViewHolder.businessName.setText(str2);
      int i2 = str3.length();
      String str6 = str3;
      // Titles longer than 15 characters keep their first 14 with no ellipsis: a 20-character
      // title shows 14 characters.
      if (i2 > 15)
        str6 = str3.substring(0, 14);
      localPersonalViewHolder.businessGrade.setText("".toString() + str6);
      int i3 = str4.length();
      String str7 = str4;
      // Addresses longer than 12 characters keep 11 plus an ellipsis: a 16-character address shows
      // 11 characters and "...", while a 12-character one is shown whole.
      if (i3 > 12)
        str7 = str4.substring(0, 11) + "...".toString();
      localPersonalViewHolder.businessAddress.setText("地址：".toString() + str7);
      // The tag is set before load because PersonalImageCallback matches the ImageView by this URL
      // and skips a row that has been rebound since.
      localPersonalViewHolder.businessImage.setTag(str1);
      Drawable localDrawable2 = this.imageCache.load(str1, new PersonalImageCallback(this, localPersonalViewHolder));
      if (localDrawable2 != null)
      {
        Bitmap localBitmap2 = ((BitmapDrawable)localDrawable2).getBitmap();
        localPersonalViewHolder.businessImage.setImageBitmap(localBitmap2);
      }
      else
      {
        // Clears the logo left from the recycled row until the callback delivers the new one.
        localPersonalViewHolder.businessImage.setImageDrawable(null);
      }
      // The business row gets its own listener because it opens different screens from the global
      // row.
      localPersonalViewHolder.businessLayout.setOnClickListener(new PersonalBusinessClickListener(this, paramInt));
    }
    else
    {
      // A recycled view reaching this branch is always a global row, so its business fields stay
      // null.
      PersonalViewHolder localPersonalViewHolder;
      if (paramView == null)
      {
        paramView = LayoutInflater.from(this.context).inflate(R.layout.global_collect_item, null);
        localPersonalViewHolder = new PersonalViewHolder(this);
        localPersonalViewHolder.globalImage = ((ImageView)paramView.findViewById(R.id.global_imageUrl));
        localPersonalViewHolder.globalName = ((TextView)paramView.findViewById(R.id.global_name));
        localPersonalViewHolder.globalTime = ((TextView)paramView.findViewById(R.id.global_time));
        localPersonalViewHolder.globalPrice = ((TextView)paramView.findViewById(R.id.global_price));
        localPersonalViewHolder.globalLayout = ((LinearLayout)paramView.findViewById(R.id.global_ll));
        paramView.setTag(localPersonalViewHolder);
      }
      else
      {
        localPersonalViewHolder = (PersonalViewHolder)paramView.getTag();
      }
      String str8 = this.items.get(paramInt).getPic();
      String str10 = this.items.get(paramInt).getName();
      String str11 = this.items.get(paramInt).getPrice();
      String str12 = this.items.get(paramInt).getExpireTime();
      // Names longer than 21 characters become 20 plus an ellipsis: a 25-character name shows 20
      // characters and "...".
      String str14 = str10.length() > 21 ? str10.substring(0, 20) + "...".toString() : str10;
      localPersonalViewHolder.globalName.setText(str14);
      localPersonalViewHolder.globalTime.setText(str12);
      localPersonalViewHolder.globalPrice.setText("￥".toString() + str11);
      // The same tag-before-load order applies here; PersonalGlobalImageCallback checks this tag
      // on globalImage.
      localPersonalViewHolder.globalImage.setTag(str8);
      Drawable localDrawable1 = this.imageCache.load(str8, new PersonalGlobalImageCallback(this, localPersonalViewHolder));
      if (localDrawable1 != null)
      {
        Bitmap localBitmap1 = ((BitmapDrawable)localDrawable1).getBitmap();
        localPersonalViewHolder.globalImage.setImageBitmap(localBitmap1);
      }
      else
      {
        // Clears the picture left from the recycled row until the callback delivers the new one.
        localPersonalViewHolder.globalImage.setImageDrawable(null);
      }
      localPersonalViewHolder.globalLayout.setOnClickListener(new PersonalGlobalClickListener(this, paramInt));
    }
    return paramView;
  }
}
