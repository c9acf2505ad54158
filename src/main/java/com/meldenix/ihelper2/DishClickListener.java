/*
 * Opens WaimaiRecommendActivity for a group of dishes and describes it by the first entry. That
 * entry's goods id, spec id, name, price, features, attribute and big-image list become extras,
 * and the whole dish list goes along too. The list is the raw List given at construction and is
 * cast to AccountInfo at each access.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AdImage;

import java.io.Serializable;
import java.util.List;

class DishClickListener implements android.view.View.OnClickListener {

    final BusinessOnlineActivity activity;
    /**
     * Must be non-empty and hold AccountInfo items, because get(0) throws on an empty list.
     */
    private final List dishes;

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(final View arg0) {
        final int id = ((AccountInfo) dishes.get(0)).getGoodsId();
        final int specId = ((AccountInfo) dishes.get(0)).getSpecId();
        ((AccountInfo) dishes.get(0)).getImage();
        final String title = ((AccountInfo) dishes.get(0)).getGoodsName();
        final float price = ((AccountInfo) dishes.get(0)).getPrice();
        final String features = ((AccountInfo) dishes.get(0)).getFeatures();
        ((AccountInfo) dishes.get(0)).getDescription();
        final String attribute = ((AccountInfo) dishes.get(0)).getAttribute();
        final List<AdImage> displayList1 = ((AccountInfo) dishes.get(0)).getBigImageList();

        final Intent itemIntent = new Intent(activity,WaimaiRecommendActivity.class);
        itemIntent.putExtra("id", id);
        itemIntent.putExtra("spec_id", specId);
        // These casts require the runtime lists to implement Serializable, or a ClassCastException
        // is thrown here before the intent is sent.
        itemIntent.putExtra("list", (Serializable) displayList1);
        itemIntent.putExtra("dishesList", (Serializable) dishes);
        // The recommend screen opens with a count of 0.
        itemIntent.putExtra("count", 0);
        itemIntent.putExtra("title", title);
        itemIntent.putExtra("price", price);
        itemIntent.putExtra("features", features);
        itemIntent.putExtra("attribute", attribute);

        activity.startActivity(itemIntent);

    }

    DishClickListener(final BusinessOnlineActivity businessonlineactivity, final List list) {
        super();
        this.activity = businessonlineactivity;
        this.dishes = list;
    }
}
