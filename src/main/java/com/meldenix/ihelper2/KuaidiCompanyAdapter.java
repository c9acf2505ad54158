/*
 * Feeds an expandable list from two lists held by KuaidiCompanyActivity. In groups, each entry is
 * a SessionInfo header; in children, the entry at a group's position is itself a list of
 * CompanyChild. Every count and lookup reads the activity's lists directly, so the two lists must
 * stay aligned by index. Group and child views are recycled through holders stored in the view's
 * tag.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.CompanyChild;
import com.meldenix.ihelper2.model.SessionInfo;

import java.util.List;

class KuaidiCompanyAdapter extends BaseExpandableListAdapter {
	final KuaidiCompanyActivity activity;
	private Context context;
	private LayoutInflater inflater;

	public KuaidiCompanyAdapter(KuaidiCompanyActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return activity.groups.size();
	}

	/**
	 * Casts the group's entry to a raw List, so children must hold one list for every group
	 * position.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) activity.children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) activity.children.get(groupPosition)).get(childPosition);
	}

	/**
	 * Ids are plain positions, so a child id is unique only within its group: the first child of
	 * every group has id 0.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		KuaidiGroupViewHolder holder;

		if (convertView == null) {

			holder = new KuaidiGroupViewHolder(activity);

			convertView = inflater.inflate(R.layout.kuaidi_group, null);
			holder.titleText = ((TextView) convertView.findViewById(R.id.group));
			convertView.setTag(holder);
		} else {
			holder = (KuaidiGroupViewHolder) convertView.getTag();
		}
		// The header text is the session id of the SessionInfo at this group position.
		holder.titleText.setText(((SessionInfo) getGroup(groupPosition)).getSessionId());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		KuaidiChildViewHolder holder;
		if (convertView == null) {

			holder = new KuaidiChildViewHolder(activity);

			convertView = inflater.inflate(R.layout.kuaidi_child, null);
			holder.childLayout = (LinearLayout) convertView
					.findViewById(R.id.child_ll);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.image);

			convertView.setTag(holder);
		} else {
			holder = (KuaidiChildViewHolder) convertView.getTag();
		}
		holder.nameText.setText(((CompanyChild) getChild(groupPosition, childPosition)).getName());
		// The icon resource id from the child is set as the view's background, not as its image
		// content.
		holder.iconImage.setBackgroundResource(((CompanyChild) getChild(groupPosition, childPosition)).getIconRes());

		// Each bind attaches a fresh KuaidiChildClickListener, which holds only the adapter and
		// not the child's position.
		holder.childLayout.setOnClickListener(new KuaidiChildClickListener(
				this));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
