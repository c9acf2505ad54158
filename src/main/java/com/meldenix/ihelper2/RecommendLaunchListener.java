/*
 * Opens WaimaiRecommendActivity from the store page for the entry at index 1 of dishes, with the
 * same extras as ImageClickListener, the whole dishes list and count set to 1.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AdImage;

import java.io.Serializable;
import java.util.List;

class RecommendLaunchListener implements View.OnClickListener {
    final BusinessOnlineActivity activity;
    private final List dishes;
    private final int position;

    RecommendLaunchListener(BusinessOnlineActivity activity, List dishes, int position) {
        this.activity = activity;
        this.dishes = dishes;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Every read uses index 1, so dishes needs at least two entries, and that entry must be an
        // AccountInfo, or this throws.
        int code = ((AccountInfo) dishes.get(1)).getCode();
        int id = ((AccountInfo) dishes.get(1)).getPageNo();
        ((AccountInfo) dishes.get(1)).getUrl();
        String name = ((AccountInfo) dishes.get(1)).getMessage();
        float rate = ((AccountInfo) dishes.get(1)).getRate();
        String features = ((AccountInfo) dishes.get(1)).getToken();
        ((AccountInfo) dishes.get(1)).getRemark();
        String type = ((AccountInfo) dishes.get(1)).getTitle();
        List<AdImage> images = ((AccountInfo) dishes.get(1)).getItems();

        Intent intent = new Intent(activity, WaimaiRecommendActivity.class);
        intent.putExtra("id", code);
        intent.putExtra("spec_id", id);
        intent.putExtra("list", (Serializable) images);
        // The whole dishes list is sent and must be Serializable at runtime for the cast to
        // succeed.
        intent.putExtra("dishesList", (Serializable) dishes);
        intent.putExtra("count", 1);
        intent.putExtra("title", name);
        intent.putExtra("price", rate);
        intent.putExtra("features", features);
        intent.putExtra("attribute", type);
        activity.startActivity(intent);
    }
}
