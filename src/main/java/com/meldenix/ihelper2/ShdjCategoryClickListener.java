/*
 * Opens the category detail screen for a tapped grid cell, passing the chosen item's cate_id and
 * title plus the whole products list as extras.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ShdjCategoryClickListener implements AdapterView.OnItemClickListener {

    final DonghuShdjActivity activity;

    ShdjCategoryClickListener(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;

    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes activity.products directly, so the grid must show that list in the same
        // order.
        int cate_id = activity.products.get(position).getCateId();
        String cate_name = activity.products.get(position).getTitle();
        Intent intent = new Intent(activity, DonghuShdjDetailActivity.class);
        intent.putExtra("cate_id",cate_id);
        intent.putExtra("cate_name",cate_name);
        // The Serializable cast holds for the ArrayList that ShdjAdHandler stores, and the
        // CategoryItem elements must be serializable as well for the extra to be written.
        intent.putExtra("cateList",(Serializable)activity.products);
        activity.startActivity(intent);
    }
}
