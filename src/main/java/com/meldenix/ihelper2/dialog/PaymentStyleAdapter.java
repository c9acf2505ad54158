/*
 * Lists payment methods for ZhifuDialog, one name per row. Rows are inflated once and reused
 * through a PaymentStyleViewHolder kept in the row tag. Each bind attaches a
 * PaymentStyleClickListener that returns the tapped method's name to whoever opened the dialog.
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
import com.meldenix.ihelper2.model.PayMethod;

import java.util.List;

public class PaymentStyleAdapter extends BaseAdapter {
    /**
     * Package-visible so the listener can set the result on this dialog and finish it.
     */
    final ZhifuDialog zhifuDialog;
    List<PayMethod> items;
    private Context context;

    public PaymentStyleAdapter(ZhifuDialog zhifuDialog2, Context context2, List<PayMethod> items2) {
        this.zhifuDialog = zhifuDialog2;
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
        PaymentStyleViewHolder holder;
        // Only new rows are inflated; recycled rows take their cached views from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.zhifu_item, null);
            holder = new PaymentStyleViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.zhifustyle_Tv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.zhifustyleRL);
            convertView.setTag(holder);
        } else {
            holder = (PaymentStyleViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.items.get(position).getName());
        // A new listener on each bind keeps the captured position in step with the item the row
        // now shows.
        holder.layout.setOnClickListener(new PaymentStyleClickListener(this, position));
        return convertView;
    }
}
