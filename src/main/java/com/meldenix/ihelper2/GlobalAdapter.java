/*
 * Backs CouponGlobalActivity's coupon list, drawing each row with a shortened name, expiry text,
 * price with a yuan sign and a picture. Rows are recycled through a GlobalViewHolder kept in the
 * view tag. Pictures come from an ImageLoader that either returns a drawable at once or reports
 * later through GlobalImageCallback. Each row's clickable area gets a GlobalItemClickListener
 * bound to its position. The items list is held by reference, so addItem also grows the caller's
 * list, and callers must call notifyDataSetChanged afterwards.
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

public class GlobalAdapter extends BaseAdapter
{
  final CouponGlobalActivity activity;
  private Context context;
  private ImageLoader imageCache;
  /**
   * Read by GlobalItemClickListener at the position captured when the row was bound, so entries
   * must not shift between binding and a click.
   */
  List<Coupon2> items;

  public GlobalAdapter(CouponGlobalActivity paramCouponGlobalActivity, Context paramContext, List paramList)
  {
    activity = paramCouponGlobalActivity;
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
    // The position doubles as the id, so an entry's id changes if entries before it are added or
    // removed.
    return paramInt;
  }

  public void addItem(Coupon2 paramCoupon2)
  {
    this.items.add(paramCoupon2);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    GlobalViewHolder localGlobalViewHolder;
    // Views are inflated and looked up only for a new row; a recycled row already carries its
    // holder in its tag.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.global_item, null);
      localGlobalViewHolder = new GlobalViewHolder(this);
      localGlobalViewHolder.image = ((ImageView)paramView.findViewById(R.id.global_imageUrl));
      localGlobalViewHolder.name = ((TextView)paramView.findViewById(R.id.global_name));
      localGlobalViewHolder.time = ((TextView)paramView.findViewById(R.id.global_time));
      localGlobalViewHolder.price = ((TextView)paramView.findViewById(R.id.global_price));
      localGlobalViewHolder.layout = ((LinearLayout)paramView.findViewById(R.id.global_ll));
      paramView.setTag(localGlobalViewHolder);
    }
    else
    {
      localGlobalViewHolder = (GlobalViewHolder)paramView.getTag();
    }
    String str6 = this.items.get(paramInt).getPic();
    String str7 = this.items.get(paramInt).getName();
    String str8 = this.items.get(paramInt).getPrice();
    String str9 = this.items.get(paramInt).getExpireTime();
    // Names longer than 21 characters become their first 20 plus an ellipsis: a 25-character name
    // shows 20 characters and "...", while a 21-character name is shown whole.
    String str5 = str7.length() > 21 ? str7.substring(0, 20) + "...".toString() : str7;
    localGlobalViewHolder.name.setText(str5);
    localGlobalViewHolder.time.setText(str9);
    localGlobalViewHolder.price.setText("￥".toString() + str8);
    // The URL tag must be set before load, because the callback finds the ImageView by this tag
    // and skips it once the row has been rebound to another URL.
    localGlobalViewHolder.image.setTag(str6);
    Drawable localDrawable = this.imageCache.load(str6, new GlobalImageCallback(this, localGlobalViewHolder));
    // A non-null result is drawn at once and must be a BitmapDrawable for the cast; on null, the
    // picture left from a recycled row is cleared until the callback supplies the new one.
    if (localDrawable != null)
    {
      Bitmap localBitmap = ((BitmapDrawable)localDrawable).getBitmap();
      localGlobalViewHolder.image.setImageBitmap(localBitmap);
    }
    else
    {
      localGlobalViewHolder.image.setImageDrawable(null);
    }
    localGlobalViewHolder.layout.setOnClickListener(new GlobalItemClickListener(this, paramInt));
    return paramView;
  }
}
