/*
 * Backs the business-unit list in BlurProDialog, showing the name of each BusinessUnit. Row views
 * are cached in a BlurProViewHolder kept as the row tag, and each bind attaches a
 * BlurProClickListener that returns the choice. Unlike BlurAdapter it has no flag, so every row is
 * bound the same way.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.BusinessUnit;

import java.util.List;

public class BlurProAdapter extends BaseAdapter {
    /**
     * Read by BlurProClickListener to set the result and finish the dialog.
     */
    final BlurProDialog blurProDialog;
    List<BusinessUnit> items;
    private Context context;

    public BlurProAdapter(BlurProDialog blurProDialog2, Context context2, List<BusinessUnit> items2) {
        this.blurProDialog = blurProDialog2;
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
        BlurProViewHolder holder;
        // Only a new row is inflated and searched for its views. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.choice_item, null);
            holder = new BlurProViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.reservation_style_Tv);
            holder.moneyView = (TextView) convertView.findViewById(R.id.reservation_money_Tv);
            holder.checkmark = (ImageView) convertView.findViewById(R.id.checkmark_Iv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.checkmarkRL);
            convertView.setTag(holder);
        } else {
            holder = (BlurProViewHolder) convertView.getTag();
        }
        String name = this.items.get(position).getName();
        holder.nameView.setText(name);
        // View.GONE: the shared choice_item layout has a price text that this list never fills.
        holder.moneyView.setVisibility(8);
        // Replaced on each bind so the listener always holds the position the row now shows.
        holder.layout.setOnClickListener(new BlurProClickListener(this, holder, position));
        return convertView;
    }
}
