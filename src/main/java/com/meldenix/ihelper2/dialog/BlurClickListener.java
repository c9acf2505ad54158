/*
 * Handles a tap on a region row: it shows the row's checkmark, returns the chosen Region to
 * whoever opened BlurDialog, and closes the dialog. Flag 0 sends the name and id with result code
 * 2000. Flag 1 sends the sub-name and sub-id with 3000, so the receiver can tell the two levels
 * apart by the code alone. Any other flag leaves the dialog open.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.BlurDetailActivity;

class BlurClickListener implements View.OnClickListener {
    final BlurAdapter adapter;
    private final BlurViewHolder holder;
    private final int position;

    BlurClickListener(BlurAdapter blurAdapter, BlurViewHolder blurViewHolder, int position2) {
        this.adapter = blurAdapter;
        this.holder = blurViewHolder;
        this.position = position2;
    }

    @Override
    public void onClick(View v) {
        // 0 is View.VISIBLE.
        this.holder.checkmark.setVisibility(0);
        if (this.adapter.blurDialog.flag == 0) {
            String name = this.adapter.items.get(this.position).getName();
            int id = this.adapter.items.get(this.position).getId();
            Intent intent = new Intent(this.adapter.blurDialog, BlurDetailActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("id", id);
            this.adapter.blurDialog.setResult(2000, intent);
            this.adapter.blurDialog.finish();
        } else if (this.adapter.blurDialog.flag == 1) {
            String name2 = this.adapter.items.get(this.position).getSubName();
            int id2 = this.adapter.items.get(this.position).getSubId();
            Intent intent2 = new Intent(this.adapter.blurDialog, BlurDetailActivity.class);
            intent2.putExtra("name", name2);
            intent2.putExtra("id", id2);
            this.adapter.blurDialog.setResult(3000, intent2);
            this.adapter.blurDialog.finish();
        }
    }
}
