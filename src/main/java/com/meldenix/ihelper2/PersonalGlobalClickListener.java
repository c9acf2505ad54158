/*
 * Opens GlobalDetailActivity for a non-community row, passing the store name from activity.coupons
 * and the picture, name, price, expiry and id from the adapter's items at the bound position.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


class PersonalGlobalClickListener
  implements View.OnClickListener
{
  final PersonalAdapter adapter;
  private final int position;

  PersonalGlobalClickListener(PersonalAdapter paramPersonalAdapter, int paramInt)
  {
    adapter = paramPersonalAdapter;
    position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    // The store name comes from activity.coupons while the rest comes from adapter.items, so both
    // lists must line up by position.
    String str1 = adapter.activity.coupons.get(position).getStoreName();
    String str2 = adapter.items.get(position).getPic();
    String str3 = adapter.items.get(position).getName();
    String str4 = adapter.items.get(position).getPrice();
    String str5 = adapter.items.get(position).getExpireTime();
    int i = adapter.items.get(position).getId();
    Intent localIntent = new Intent(adapter.activity, GlobalDetailActivity.class);
    localIntent.putExtra("push_status", 1);
    localIntent.putExtra("store_name", str1);
    localIntent.putExtra("imageUrl", str2);
    localIntent.putExtra("name", str3);
    localIntent.putExtra("price", str4);
    localIntent.putExtra("time", str5);
    localIntent.putExtra("id", i);
    // is_collect is fixed at 1 here rather than read from the entry.
    localIntent.putExtra("is_collect", 1);
    adapter.activity.startActivity(localIntent);
  }
}
