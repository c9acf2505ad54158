/*
 * Backs a list of repair services, one row per ServiceItem2 showing its name. Rows are inflated
 * once and then recycled through a RepairItemViewHolder kept in the view's tag. On each bind the
 * row's forward area gets a RepairItemClickListener, which reads this same items list to open the
 * detail screen.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.ServiceItem2;

import java.util.List;

public class HomeApplianceRepairAdapter extends BaseAdapter {

	List<ServiceItem2> items;
	private Context context;
	final HomeApplianceRepairActivity activity;

	/**
	 * The list is kept as passed, not copied, so changes made by the caller or by addItem show up
	 * directly in getCount and getView.
	 */
	public HomeApplianceRepairAdapter(HomeApplianceRepairActivity activity, Context context, List items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
	}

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
		return position;
	}

	/**
	 * Appends to the shared list; the list view draws the new row only after notifyDataSetChanged
	 * is called.
	 */
	public void addItem(ServiceItem2 item) {
		items.add(item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		RepairItemViewHolder repairViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_appliance_repair_item, null);
			repairViewHolder = new RepairItemViewHolder(this);
			repairViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.service_titleTv);
			repairViewHolder.forwardLayout = (RelativeLayout) convertView
					.findViewById(R.id.service_forword_RL);
			convertView.setTag(repairViewHolder);

		} else {
			repairViewHolder = (RepairItemViewHolder) convertView.getTag();
		}
		String title = items.get(position).getName();
		repairViewHolder.titleText.setText(title);
		// A new listener is made on every bind, so a recycled row always opens the item at its
		// current position.
		repairViewHolder.forwardLayout
				.setOnClickListener(new RepairItemClickListener(this, position));
		return convertView;
	}
}
