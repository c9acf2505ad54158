/*
 * Lists Community2 entries in the community picker, one name per row. Rows are inflated once and
 * their views kept in a CommunityViewHolder tag. Each bind attaches a CommunityClickListener
 * carrying the row's name, which is all that listener needs to return the choice.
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
import com.meldenix.ihelper2.model.Community2;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {
    /**
     * Package-visible so the listener can read the dialog's flag and finish it.
     */
    final SelectCommunityDialog communityDialog;
    private List<Community2> communities;
    private Context context;

    public CommunityAdapter(SelectCommunityDialog communityDialog, Context context2, List<Community2> communities2) {
        this.communityDialog = communityDialog;
        this.communities = communities2;
        this.context = context2;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.communities.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.communities.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityViewHolder holder;
        // Only a new row is inflated; a recycled row already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.select_community_item, null);
            holder = new CommunityViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_Rl);
            convertView.setTag(holder);
        } else {
            holder = (CommunityViewHolder) convertView.getTag();
        }
        String name = this.communities.get(position).getName();
        holder.nameView.setText(name);
        // The listener captures the name, not the position, so a tap does not read the list again.
        holder.selectLayout.setOnClickListener(new CommunityClickListener(this, name));
        return convertView;
    }
}
