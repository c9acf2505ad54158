/*
 * Opens BusinessOnlineDetailActivity for the tapped category, passing its index, its name and the
 * whole categories list.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


import java.io.Serializable;

class CategoryClickListener implements View.OnClickListener {
    final BusinessOnlineActivity activity;
    private final int position;

    CategoryClickListener(BusinessOnlineActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String name = activity.categories.get(position).getName();
        Intent intent = new Intent(activity, BusinessOnlineDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("cate_name", name);
        // The cast throws ClassCastException if the list's runtime type does not implement
        // Serializable.
        intent.putExtra("speciesList", (Serializable) activity.categories);
        activity.startActivity(intent);
    }
}
