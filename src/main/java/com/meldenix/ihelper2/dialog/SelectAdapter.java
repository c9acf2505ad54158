/*
 * Lists Community entries for SelectDialog, each row showing the community's name and address.
 * Rows are inflated once and their views cached in a SelectViewHolder tag. Each bind attaches a
 * SelectClickListener holding the row's position and name; the listener reads the id from items
 * only when the row is tapped.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.Community;

import java.util.List;

public class SelectAdapter extends BaseAdapter {
    /**
     * Package-visible so SelectClickListener can look up the id and finish the dialog.
     */
    final SelectDialog selectDialog;
    List<Community> items;
    private Context context;

    public SelectAdapter(SelectDialog selectDialog2, Context context2, List<Community> items2) {
        this.selectDialog = selectDialog2;
        this.items = items2;
        this.context = context2;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder;
        // New rows are inflated and their views looked up once; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.select_item, null);
            holder = new SelectViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
            holder.addressView = (TextView) convertView.findViewById(R.id.addressTv);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_Rl);
            convertView.setTag(holder);
        } else {
            holder = (SelectViewHolder) convertView.getTag();
        }
        String name = this.items.get(position).getName();
        String address = this.items.get(position).getAddress();
        holder.nameView.setText(name);
        holder.addressView.setText(address);
        // Both the position and the name are captured now; the id is read from the list only on a
        // tap.
        holder.selectLayout.setOnClickListener(new SelectClickListener(this, position, name));
        return convertView;
    }
}
