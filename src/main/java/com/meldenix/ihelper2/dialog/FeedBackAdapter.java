/*
 * Lists fixed feedback style strings in FeedBackDialog, one feedback_item row each, reusing rows
 * through a ViewHolder tag. Each bind attaches a StyleClickListener with the holder and the row's
 * text, so a tap is handled with the string itself rather than its position.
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

public class FeedBackAdapter extends BaseAdapter
{
	private String [] items;
	private Context context;
	final FeedBackDialog activity;
	
	/**
	 * The array is held as given, and its length fixes the row count. A null array makes getCount
	 * throw.
	 */
	public FeedBackAdapter(FeedBackDialog dialog,Context context,String[] items)
	{
		this.activity=dialog;
        this.items = items;
        this.context = context;
	}
	@Override
	public int getCount()
	{
		return items.length;
	}
	@Override
	public Object getItem(int position)
	{
		return items[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder=null;
		if(convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.feedback_item, null);
			holder=new ViewHolder(this);
			holder.text=(TextView)convertView.findViewById(R.id.feedback_style_Tv);
			// The checkmark view is looked up here but not changed during binding.
			holder.image=(ImageView)convertView.findViewById(R.id.checkmark_Iv);
			holder.layout=(RelativeLayout) convertView.findViewById(R.id.checkmarkRL);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		

		String style=items[position];
		holder.text.setText(style);
		// A new listener is made per bind because a reused row now carries a different string.
		holder.layout.setOnClickListener(new StyleClickListener(this,holder,style));
		return convertView;
	}
}
