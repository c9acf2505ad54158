/*
 * Binds a list of Community items to select_item rows for SelectActivity. Each row's views are
 * looked up once and kept in a CommunityViewHolder set as the row's tag. Every bind writes the
 * name and address and attaches a new CommunityClickListener for the row's position, so tapping a
 * row records that community on the activity. The constructor's list is kept by reference and
 * grows through addItem.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.Community;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
    final SelectActivity activity;
    List<Community> items;

    /**
     * items must hold Community objects, as getView reads them through the List<Community> field.
     */
    public CommunityAdapter(SelectActivity activity, Context context, List items) {
        this.activity=activity;
        this.items = items;
        this.context = context;
    }
    private Context context;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    public void addItem(Community item) {
        items.add(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        CommunityViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_item, null);
            holder = new CommunityViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            holder.addressText=(TextView) convertView.findViewById(R.id.addressTv);

            holder.container = (RelativeLayout) convertView.findViewById(R.id.select_Rl);
            convertView.setTag(holder);
        } else {
            holder = (CommunityViewHolder) convertView.getTag();
        }

        String nameTv = items.get(position).getName();
        String address=items.get(position).getAddress();
        holder.nameText.setText(nameTv);
        holder.addressText.setText(address);
        // Rebuilt on each bind because a recycled row can show a different position.
        holder.container.setOnClickListener(new CommunityClickListener(this, position));
        return convertView;
    }
}
