/*
 * Opens the store page for a tapped banner image. The position is wrapped onto the static image
 * list, and that image's store id is stored on the activity through setStore_id before
 * BusinessOnlineShopDetailActivity starts, since the intent carries no extras.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShdjAdItemClickListener implements
        AdapterView.OnItemClickListener {
    final DonghuShdjActivity activity;

    ShdjAdItemClickListener(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        System.out.println(position+"arg2");
        // The gallery position can exceed the image count: with 3 images, position 7 maps to 1.
        // The list must not be empty here, because modulo by zero throws ArithmeticException.
        position = position % DonghuShdjActivity.dh_adImageList.size();
        System.out.println("图片"+position);
        switch (position) {
            default:
                Intent intent = new Intent(activity, BusinessOnlineShopDetailActivity.class);
                activity.setStore_id(DonghuShdjActivity.dh_adImageList.get(position).getStoreId());
                activity.startActivity(intent);
                break;
        }
    }
}
