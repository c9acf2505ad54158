/*
 * Opens WaimaiRecommendActivity for the tapped item's picture, copying its code, page number,
 * name, rate, token, title and image list into extras, along with the whole currentGoods list and
 * the item's index as count.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.model.AdImage;

import java.io.Serializable;
import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final DetailAdapter adapter;
    private final int position;

    ImageClickListener(DetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Extra keys differ from the getters: getPageNo() goes out as spec_id, getToken() as
        // features and getTitle() as attribute.
        int code = adapter.activity.currentGoods.get(position).getCode();
        int id = adapter.activity.currentGoods.get(position).getPageNo();
        adapter.activity.currentGoods.get(position).getUrl();
        String name = adapter.activity.currentGoods.get(position).getMessage();
        float rate = adapter.activity.currentGoods.get(position).getRate();
        String features = adapter.activity.currentGoods.get(position).getToken();
        adapter.activity.currentGoods.get(position).getRemark();
        String type = adapter.activity.currentGoods.get(position).getTitle();
        List<AdImage> images = adapter.activity.currentGoods.get(position).getItems();

        Intent intent = new Intent(adapter.activity, WaimaiRecommendActivity.class);
        intent.putExtra("id", code);
        intent.putExtra("spec_id", id);
        intent.putExtra("list", (Serializable) images);
        // Both list extras are cast to Serializable, so a list type that does not implement it
        // throws ClassCastException here.
        intent.putExtra("dishesList", (Serializable) adapter.activity.currentGoods);
        intent.putExtra("count", position);
        intent.putExtra("title", name);
        intent.putExtra("price", rate);
        intent.putExtra("features", features);
        intent.putExtra("attribute", type);
        adapter.activity.startActivity(intent);
    }
}
