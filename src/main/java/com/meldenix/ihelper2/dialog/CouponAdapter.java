/*
 * Shows the coupon list of YouhuiDialog, each row with a price and a name. Each row gets a
 * CouponClickListener that returns the tapped coupon. Rows are inflated once and their views
 * cached in a CouponViewHolder tag. Position 0 is treated as a special entry: its name goes into
 * the price slot and the name slot is blanked.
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
import com.meldenix.ihelper2.model.Coupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    /**
     * Read by CouponClickListener to build the result intent and close the dialog.
     */
    final YouhuiDialog youhuiDialog;
    List<Coupon> items;
    private Context context;

    public CouponAdapter(YouhuiDialog youhuiDialog2, Context context2, List<Coupon> items2) {
        this.youhuiDialog = youhuiDialog2;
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
        CouponViewHolder holder;
        // New rows are inflated and their views cached. Recycled rows take the holder from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.youhui_item, null);
            holder = new CouponViewHolder(this);
            holder.priceView = (TextView) convertView.findViewById(R.id.youhui_price_Tv);
            holder.nameView = (TextView) convertView.findViewById(R.id.youhui_name_Tv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.youhuiRL);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // The first entry shows only its name, without a price
        if (position == 0) {
            holder.priceView.setText(this.items.get(position).getName());
            // Cleared explicitly because a recycled row may still hold another coupon's name.
            holder.nameView.setText("");
        } else {
            // For example, a coupon with price 5 shows "￥ 5" in the price slot, with its name
            // beside it.
            holder.priceView.setText("￥ " + this.items.get(position).getPrice());
            holder.nameView.setText(this.items.get(position).getName());
        }
        // Each bind replaces the listener so it carries the current position, including 0.
        holder.layout.setOnClickListener(new CouponClickListener(this, position));
        return convertView;
    }
}
