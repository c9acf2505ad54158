/*
 * Backs a list of service entries: each row shows a ServiceItem2's name, and a tap on the row's
 * forward area opens a detail screen through a listener built with that item's id. Rows are
 * inflated once and then recycled, with a holder kept as the view tag so the view lookups happen
 * only when a row is first made. The item list is kept by reference, so addItem changes what
 * getCount and getView see, and callers must call notifyDataSetChanged afterwards.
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

/**
 * 服务中的listview适配器
 * 
 *
 */
public class BanshiAdapter extends BaseAdapter {

	private List<ServiceItem2> items;
	private Context context;
	final BanshiActivity activity;

	public BanshiAdapter(BanshiActivity activity, Context context, List items) {
		this.activity = activity;
		// The list is stored as given, not copied, so later additions through addItem show up in
		// the caller's list as well.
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
		// Ids are just positions, so an item's id changes if items before it are added or removed.
		return position;
	}
	
	public void addItem(ServiceItem2 item){
		items.add(item);
	}
	@Override public View getView(int position, View convertView, ViewGroup parent) {
		BanshiViewHolder h;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_appliance_repair_item, null);
			h = new BanshiViewHolder(this);
			h.titleView = (TextView)convertView.findViewById(R.id.service_titleTv);
			h.forwardLayout = (RelativeLayout)convertView.findViewById(R.id.service_forword_RL);
			
			convertView.setTag(h);
		} else {
			// A recycled row always carries the BanshiViewHolder tag set when it was inflated
			// above.
			h = (BanshiViewHolder)convertView.getTag();
		}
		
		String title = items.get(position).getName();
		int serviceId = items.get(position).getId();
		h.titleView.setText(title);
		
		// A new listener is attached on every bind, replacing the one for the row's previous item,
		// so a recycled row never opens the old service.
		h.forwardLayout.setOnClickListener(new BanshiItemClickListener(this, serviceId));
		
		return convertView;
	}

}
