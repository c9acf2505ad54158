/*
 * Lists AppointmentType entries in ChoiceDialog, and dialog.flag decides what each row shows.
 * Flags 0 and 2 show only the style, while flag 1 adds the service price. Rows come from
 * choice_item and are reused through a ChoiceViewHolder in the view tag. Each bind attaches a
 * ChoiceClickListener that reveals the row's checkmark and returns the choice, reading items and
 * dialog directly.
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
import com.meldenix.ihelper2.model.AppointmentType;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter
{
	List<AppointmentType> items;
	private Context context;
	final ChoiceDialog dialog;
	/**
	 * The raw list is kept as passed, and every element must be an AppointmentType.
	 */
	public ChoiceAdapter(ChoiceDialog dialog,Context context,List items)
	{
		this.dialog=dialog;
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
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ChoiceViewHolder holder=null;
		if(convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.choice_item, null);
			holder=new ChoiceViewHolder(this);
			holder.style=(TextView)convertView.findViewById(R.id.reservation_style_Tv);
			holder.money=(TextView)convertView.findViewById(R.id.reservation_money_Tv);
			holder.checkmark=(ImageView)convertView.findViewById(R.id.checkmark_Iv);
			holder.layout=(RelativeLayout) convertView.findViewById(R.id.checkmarkRL);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}
		// The mode is read from the dialog on each bind, so all rows of one dialog follow the same
		// branch. A flag outside 0 to 2 leaves the row texts as they were.
		if(dialog.flag==0){
			String style=items.get(position).getStyle();
			holder.style.setText(style);
			holder.money.setVisibility(View.GONE);
		}else if(dialog.flag==1){
			String style=items.get(position).getStyle();  //service_style
			float money=items.get(position).getServicePrice();  //service_price
			holder.style.setText(style);
			// Concatenating a float keeps its decimal, so a price of 30 displays as "30.0元/次".
			holder.money.setText(money+"元/次");
		}else if(dialog.flag==2){
			String style=items.get(position).getStyle();
			holder.style.setText(style);
			holder.money.setVisibility(View.GONE);
		}
		// The holder is passed along so a tap can reveal this row's checkmark without another
		// lookup.
		holder.layout.setOnClickListener(new ChoiceClickListener(this,holder,position));
		return convertView;
	}
}
