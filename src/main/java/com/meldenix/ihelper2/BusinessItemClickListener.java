/*
 * Handles a tap on a business row. It reads the business id at the captured position, hands it to
 * SearchActivity through setStore_id, opens BusinessMainActivity and finishes the search screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class BusinessItemClickListener implements View.OnClickListener {
    final BusinessAdapter adapter;
    private final int position;


    BusinessItemClickListener(BusinessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        int store_id = adapter.items.get(position).getId();
        System.out.println("点击商家券");
        // The Intent carries no extras; the id reaches the next screen only through setStore_id,
        // which runs before startActivity.
        Intent intent = new Intent(adapter.activity,BusinessMainActivity.class);
        adapter.activity.setStore_id(store_id);
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }

}
