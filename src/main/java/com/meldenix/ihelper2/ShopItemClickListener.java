/*
 * Opens the store page for one row of the shop list. The row position is fixed when the listener
 * is created, the store id is looked up from the adapter's list at click time, and it is handed to
 * the activity before the new screen starts.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class ShopItemClickListener implements View.OnClickListener{
	final ShopListAdapter adapter;
	private final int position;
	private final String storeName;
	ShopItemClickListener(ShopListAdapter adapter, int position, String storeName){
		this.adapter = adapter;
		this.position = position;
		this.storeName = storeName;
	}
	
	@Override
	public void onClick(View v) {
		// Reading by position at click time means the id comes from whatever store is at that
		// index when the row is tapped.
		int storeId = adapter.stores.get(position)
				.getStoreId();
		System.out.println("点击商家券");
		Intent intent = new Intent(adapter.activity,
				BusinessMainActivity.class);
		intent.putExtra("name", storeName);
		// The store id goes through the activity rather than the intent; only the name travels as
		// an extra.
		adapter.activity.setStore_id(storeId);
		adapter.activity.startActivity(intent);
	}

}
