/*
 * Opens BusinessMainActivity for a store fixed at construction. The name goes in the "name" extra,
 * and the id is stored on DonghuBusinessActivity through setStore_id before the screen starts.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class StoreCouponClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
    	System.out.println("点击商家券");
        Intent ie = new Intent(activity, BusinessMainActivity.class);
        ie.putExtra("name", storeName);
        activity.setStore_id(storeId);
        activity.startActivity(ie);
}

    StoreCouponClickListener(DonghuBusinessActivity activity, String name, int store_id)
    {
        this.activity = activity;
        storeName = name;
        storeId = store_id;
    }

    private final String storeName;
    final DonghuBusinessActivity activity;
    private final int storeId;
}
