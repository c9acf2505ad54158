/*
 * Handles a click on a community row. When the static com_id equals 46 it opens
 * BusinessMainActivity with the store name; otherwise it opens CouponActivity with the ad's
 * details as extras. Both paths hand the store id to the activity through setStore_id before
 * starting the new screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


class PersonalBusinessClickListener
  implements View.OnClickListener
{
  final PersonalAdapter adapter;
  private final int position;

  PersonalBusinessClickListener(PersonalAdapter paramPersonalAdapter, int paramInt)
  {
    adapter = paramPersonalAdapter;
    position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    if (CouponPersonalActivity.com_id == 46)
    {
      // The store id comes from adapter.items but the name from activity.coupons, so both lists
      // must hold the same entry at this position.
      int i = adapter.items.get(position).getStoreId();
      String str1 = adapter.activity.coupons.get(position).getStoreName();
      Intent localIntent = new Intent(adapter.activity, BusinessMainActivity.class);
      localIntent.putExtra("name", str1);
      adapter.activity.setStore_id(i);
      adapter.activity.startActivity(localIntent);
    }
    else
    {
      // Every field in this branch is read from activity.coupons at the position captured when the
      // row was bound.
      int i = adapter.activity.coupons.get(position).getStoreId();
      int j = adapter.activity.coupons.get(position).getAdId();
      String str2 = adapter.activity.coupons.get(position).getStoreName();
      String str3 = adapter.activity.coupons.get(position).getTitle();
      String str4 = adapter.activity.coupons.get(position).getAdImage();
      String str5 = adapter.activity.coupons.get(position).getEndTime();
      String str6 = adapter.activity.coupons.get(position).getNotice();
      String str7 = adapter.activity.coupons.get(position).getAddress();
      String str8 = adapter.activity.coupons.get(position).getTel();
      adapter.activity.setStore_id(i);
      Intent localIntent = new Intent(adapter.activity, CouponActivity.class);
      // push_status is always 1, and store_id is sent both as an extra and through setStore_id.
      localIntent.putExtra("push_status", 1);
      localIntent.putExtra("ad_id", j);
      localIntent.putExtra("store_id", i);
      localIntent.putExtra("title", str3);
      localIntent.putExtra("ad_image", str4);
      localIntent.putExtra("end_time", str5);
      localIntent.putExtra("notice", str6);
      localIntent.putExtra("store_name", str2);
      localIntent.putExtra("address", str7);
      localIntent.putExtra("tel", str8);
      adapter.activity.startActivity(localIntent);
    }
  }
}
