/*
 * Returns the tapped community to whoever opened SelectDialog with result code 2000, then closes
 * the dialog. It sends the id read from the list at the captured position and the name captured
 * when the row was bound.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.MainActivity;

class SelectClickListener implements View.OnClickListener {
    final SelectAdapter adapter;
    private final int position;
    private final String name;

    SelectClickListener(SelectAdapter selectAdapter, int position2, String name2) {
        this.adapter = selectAdapter;
        this.position = position2;
        this.name = name2;
    }

    @Override
    public void onClick(View v) {
        int id = this.adapter.items.get(this.position).getId();
        Intent intent = new Intent(this.adapter.selectDialog, MainActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", this.name);
        this.adapter.selectDialog.setResult(2000, intent);
        this.adapter.selectDialog.finish();
    }
}
