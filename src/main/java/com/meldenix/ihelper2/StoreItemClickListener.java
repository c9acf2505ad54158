/*
 * Opens BusinessMainActivity when a list row is tapped. The row's name goes in the "name" extra,
 * and the store id is stored on the adapter's activity before starting.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


class StoreItemClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
    	// The id is looked up at click time from adapter.stores at the saved position, while the
    	// name was captured when the row was bound.
    	int store_id = adapter.stores.get(position).getStoreId();
    	System.out.println("点击商家券");
        Intent ie = new Intent(adapter.activity, BusinessMainActivity.class);
        ie.putExtra("name", storeName);
        adapter.activity.setStore_id(store_id);
        adapter.activity.startActivity(ie);
}

    StoreItemClickListener(StoreListAdapter adapter, int position, String name)
    {
        this.adapter = adapter;
        this.position = position;
        storeName = name;
    }

    private final int position;
    private final String storeName;
    final StoreListAdapter adapter;
}
