/*
 * Backs the region list in BlurDialog, building rows from a list of Region entries. Row views are
 * cached in a BlurViewHolder stored as the row tag, and each row gets a BlurClickListener. The
 * dialog's flag chooses which Region fields are shown: 0 shows the name, and 1 shows the sub-name.
 * The listener reads the dialog and the list back through the package fields blurDialog and items.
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
import com.meldenix.ihelper2.model.Region;

import java.util.List;

public class BlurAdapter extends BaseAdapter {
    /**
     * Package-visible so BlurClickListener can read the dialog's flag and set its result.
     */
    final BlurDialog blurDialog;
    List<Region> items;
    private Context context;

    public BlurAdapter(BlurDialog blurDialog2, Context context2, List<Region> items2) {
        this.blurDialog = blurDialog2;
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
        BlurViewHolder holder;
        // A new row is inflated and its child views looked up once, then the holder is stored as
        // its tag. A recycled row gets the holder back from the tag, so findViewById runs only at
        // inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.choice_item, null);
            holder = new BlurViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.reservation_style_Tv);
            holder.moneyView = (TextView) convertView.findViewById(R.id.reservation_money_Tv);
            holder.checkmark = (ImageView) convertView.findViewById(R.id.checkmark_Iv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.checkmarkRL);
            convertView.setTag(holder);
        } else {
            holder = (BlurViewHolder) convertView.getTag();
        }
        // With a flag other than 0 or 1 neither branch runs, so a recycled row keeps the text of
        // the item it showed before.
        if (this.blurDialog.flag == 0) {
            String name = this.items.get(position).getName();
            holder.nameView.setText(name);
            // 8 is View.GONE, because this list does not use the price text of the shared
            // choice_item layout.
            holder.moneyView.setVisibility(8);
        } else if (this.blurDialog.flag == 1) {
            String name2 = this.items.get(position).getSubName();
            holder.nameView.setText(name2);
            holder.moneyView.setVisibility(8);
        }
        // A new listener is attached on every bind, so it holds this row's current position rather
        // than one from an earlier use of the row.
        holder.layout.setOnClickListener(new BlurClickListener(this, holder, position));
        return convertView;
    }
}
