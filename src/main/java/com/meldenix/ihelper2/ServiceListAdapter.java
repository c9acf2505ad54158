/*
 * Backs a list of ServiceItem2 rows, showing only each item's name and giving each row's forward
 * area a ServiceForwardClickListener. The list passed in is kept by reference, so addItem appends
 * to the caller's list. ServiceLoadMoreTask uses addItem to grow the shown rows a slice at a time.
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

public class ServiceListAdapter extends BaseAdapter
{
	
	final ZzServiceSanjiActivity activity;
	
	private List<ServiceItem2> items;
	private Context context;

	public ServiceListAdapter(ZzServiceSanjiActivity zzservicesanjiactivity,Context context, List items)
    {
		activity = zzservicesanjiactivity;
        this.items = items;
        this.context = context;
    }

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so it shifts whenever rows move.
		return position;
	}
	
	public void addItem(ServiceItem2 item){  
		items.add(item);  
	}  
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ServiceListViewHolder holder;
		// A reused row keeps its holder in the view tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.home_appliance_repair_item, null);
			holder = new ServiceListViewHolder(this);
			
			holder.titleView = (TextView)convertView.findViewById(R.id.service_titleTv);
			holder.forwardLayout = (RelativeLayout)convertView.findViewById(R.id.service_forword_RL);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ServiceListViewHolder)convertView.getTag();
		}
		
		ServiceItem2 item = items.get(position);
		
		String itemName = item.getName();
		
		holder.titleView.setText(itemName);
		
		// Each bind sets a new listener, replacing whatever the reused row had.
		holder.forwardLayout.setOnClickListener(new ServiceForwardClickListener(this));
		
		return convertView;
	}
}
