/*
 * Opens a detail screen for the coupon or store at one list position. The target activity is
 * chosen by the listener's type string and by BusinessActivity.com_id. Data is read from the
 * adapter's activity's filteredCoupons, and in one case from the adapter's ads, using the position
 * captured at construction. That list must still have an entry at that position when the click
 * arrives.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class CouponClickListener implements android.view.View.OnClickListener
{

    final CouponAdapter adapter;
    /**
     * Compared against "global" and "community"; any other value makes a click do nothing.
     */
    private final String type;
    /**
     * Index into filteredCoupons and ads, fixed when the listener is created.
     */
    private final int position;

    CouponClickListener(final CouponAdapter param1, final String param2, final int param3)
    {
        this.adapter = param1;
        this.type = param2;
        this.position = param3;
    }

    @Override
    public void onClick(final View arg0)
    {
        // com_id 46 takes a separate path. Its global case never calls setStore_id, and its
        // community case goes to BusinessMainActivity instead of CouponActivity.
        if (BusinessActivity.com_id == 46)
        {
            if (this.type.equals("global"))
            {
                final int storeId = adapter.activity.filteredCoupons.get(position).getStoreId();
                final String storeName = adapter.activity.filteredCoupons.get(position).getStoreName();

                final Intent i = new Intent(adapter.activity, CouponGlobalActivity.class);
                i.putExtra("store_id", storeId);
                i.putExtra("store_name", storeName);
                adapter.activity.startActivity(i);
            } else if (this.type.equals("community"))
            {
                // The store id comes from adapter.ads but the name comes from filteredCoupons at
                // the same position, so both lists need an entry there.
                final int storeId = adapter.ads.get(position).getStoreId();
                final String storeName = adapter.activity.filteredCoupons.get(position).getStoreName();

                final Intent i = new Intent(adapter.activity, BusinessMainActivity.class);
                i.putExtra("name", storeName);
                // BusinessMainActivity gets only the name as an extra, and the store id is handed
                // over through setStore_id on the activity.
                adapter.activity.setStore_id(storeId);
                adapter.activity.startActivity(i);
            }
        } else
        {
            // All coupon fields are read before the type is checked, so position must be valid
            // even when the type then leads nowhere.
            final int storeId = adapter.activity.filteredCoupons.get(position).getStoreId();
            final int adId = adapter.activity.filteredCoupons.get(position).getAdId();

            final String storeName = adapter.activity.filteredCoupons.get(position).getStoreName();
            final String title = adapter.activity.filteredCoupons.get(position).getTitle();
            final String adImage = adapter.activity.filteredCoupons.get(position).getAdImage();
            final String endTime = adapter.activity.filteredCoupons.get(position).getEndTime();
            final String notice = adapter.activity.filteredCoupons.get(position).getNotice();
            final String address = adapter.activity.filteredCoupons.get(position).getAddress();
            final String tel = adapter.activity.filteredCoupons.get(position).getTel();

            System.out.println("点击优惠券");
            // The store id is recorded on the activity before either type navigates.
            adapter.activity.setStore_id(storeId);
            // 去优惠券详情
            if (this.type.equals("global"))
            {
                final Intent i = new Intent(adapter.activity, CouponGlobalActivity.class);
                i.putExtra("store_id", storeId);
                i.putExtra("store_name", storeName);
                adapter.activity.startActivity(i);
            } else if (this.type.equals("community"))
            {
                final Intent i = new Intent(adapter.activity, CouponActivity.class);
                // This branch sends push_status as 1 together with all nine coupon values read
                // above.
                i.putExtra("push_status", 1);
                i.putExtra("ad_id", adId);
                i.putExtra("store_id", storeId);
                i.putExtra("title", title);
                i.putExtra("ad_image", adImage);
                i.putExtra("end_time", endTime);
                i.putExtra("notice", notice);
                i.putExtra("store_name", storeName);
                i.putExtra("address", address);
                i.putExtra("tel", tel);
                adapter.activity.startActivity(i);
            }
        }
    }

}
