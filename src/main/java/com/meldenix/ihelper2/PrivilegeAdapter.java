/*
 * Lists privilege description strings for MemberApplyActivity, one row each. A row is inflated and
 * its three views cached in a PrivilegeViewHolder only when no recycled view is given. Each row's
 * title is a fixed prefix plus the 1-based position, and its divider colour alternates by
 * position.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class PrivilegeAdapter extends BaseAdapter {
	
	final MemberApplyActivity activity;
	
	private List<String> privileges;
	private Context context;

	public PrivilegeAdapter(MemberApplyActivity activity, Context context, List privileges){
		this.activity = activity;
		this.privileges = privileges;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return privileges.size();
	}

	@Override
	public Object getItem(int position) {
		return privileges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PrivilegeViewHolder holder = null;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.member_apply_item,null);
			holder = new PrivilegeViewHolder(this);
			holder.divider = convertView.findViewById(R.id.member_privilege_line);
			holder.privilegeName = (TextView)convertView.findViewById(R.id.member_privilege);
			holder.privilegeDetail = (TextView)convertView.findViewById(R.id.member_privilege_detail);
			
			convertView.setTag(holder);
		}else{
			holder = (PrivilegeViewHolder)convertView.getTag();
		}
		
		String privilegeDetail = privileges.get(position);
		
		// Position 0 is shown as 1, and position 4 as 5.
		holder.privilegeName.setText("特权"+(position+1));
		holder.privilegeDetail.setText(privilegeDetail);
		
		// Even positions get orange and odd ones gray: rows 0 and 2 are orange and row 1 is gray.
		// Because list positions are non-negative, one branch always runs and overwrites the
		// colour left on a recycled row.
		if(position % 2 == 0){
			holder.divider.setBackgroundColor(context.getResources().getColor(R.color.orange));
		}else if(position % 2 ==1){
			holder.divider.setBackgroundColor(context.getResources().getColor(R.color.gray));
		}
		
		return convertView;
	}
	
}
