/*
 * On a tap it shows the row's checkmark, then closes the dialog. It returns the chosen
 * BusinessUnit's name and id under the keys name and id with result code 4000. setResult delivers
 * the intent to whichever activity started the dialog, so the class named in it does not route the
 * result.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.BlurDetailActivity;

class BlurProClickListener implements View.OnClickListener {
    final BlurProAdapter adapter;
    private final BlurProViewHolder holder;
    private final int position;

    BlurProClickListener(BlurProAdapter blurProAdapter, BlurProViewHolder blurProViewHolder, int position2) {
        this.adapter = blurProAdapter;
        this.holder = blurProViewHolder;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        this.holder.checkmark.setVisibility(0);
        String name = this.adapter.items.get(this.position).getName();
        int id = this.adapter.items.get(this.position).getId();
        Intent intent = new Intent(this.adapter.blurProDialog, BlurDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        this.adapter.blurProDialog.setResult(4000, intent);
        this.adapter.blurProDialog.finish();
    }
}
