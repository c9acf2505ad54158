/*
 * Opens GlobalDetailActivity for the coupon at a fixed list position, passing its picture, name,
 * price, expiry, id and collect flag as extras.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


class GlobalItemClickListener
  implements View.OnClickListener
{
  final GlobalAdapter adapter;
  private final int position;

  GlobalItemClickListener(GlobalAdapter paramGlobalAdapter, int paramInt)
  {
    adapter = paramGlobalAdapter;
    position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    // The position was captured at bind time, so if the items list shrinks or reorders before the
    // click, another entry is read or an IndexOutOfBoundsException is thrown.
    String str1 = adapter.items.get(position).getPic();
    String str2 = adapter.items.get(position).getName();
    String str3 = adapter.items.get(position).getPrice();
    String str4 = adapter.items.get(position).getExpireTime();
    int i = adapter.items.get(position).getId();
    int j = adapter.items.get(position).getIsCollect();
    Intent localIntent = new Intent(adapter.activity, GlobalDetailActivity.class);
    // push_status is always 1 here, and store_name comes from the activity rather than from the
    // entry.
    localIntent.putExtra("push_status", 1);
    localIntent.putExtra("store_name", adapter.activity.storeName);
    localIntent.putExtra("imageUrl", str1);
    localIntent.putExtra("name", str2);
    localIntent.putExtra("price", str3);
    localIntent.putExtra("time", str4);
    localIntent.putExtra("id", i);
    localIntent.putExtra("is_collect", j);
    adapter.activity.startActivity(localIntent);
  }
}
