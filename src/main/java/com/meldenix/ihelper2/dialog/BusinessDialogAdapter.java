/*
 * Binds a list of AreaFilter entries to the rows of BusinessDialog, where each row shows the entry
 * name and shows its icon only when the entry is flagged selected. Rows are inflated once and then
 * reused through a BusinessViewHolder stored as the view tag. Each bind attaches a new
 * BusinessItemClickListener that holds the row position and name. That listener reads items and
 * the owning dialog from this adapter, which is why those fields are package-visible.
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
import com.meldenix.ihelper2.model.AreaFilter;

import java.util.List;

public class BusinessDialogAdapter extends BaseAdapter
{
	List<AreaFilter> items;
	private Context context;
	final BusinessDialog dialog;
	/**
	 * The raw-typed list is kept as passed, so later changes to it show in getCount and getView.
	 * Every element must be an AreaFilter, or the getters in getView fail.
	 */
	public BusinessDialogAdapter(BusinessDialog dialog,Context context,List items)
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
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BusinessViewHolder holder=null;
		if(convertView==null) {
			convertView= LayoutInflater.from(context).inflate(R.layout.business_dialog_item, null);
			holder=new BusinessViewHolder(this);
			holder.name=(TextView)convertView.findViewById(R.id.Merchants_classification_nameTv);
			holder.num=(TextView)convertView.findViewById(R.id.Merchants_classification_numTv);
			holder.icon=(ImageView)convertView.findViewById(R.id.Merchants_classificationIv);
			holder.layout=(RelativeLayout)convertView.findViewById(R.id.Merchants_classificationRl);
			// Storing the holder in the tag lets a reused row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (BusinessViewHolder) convertView.getTag();
		}
		
        String name=items.get(position).getName();
        
        // icon is a Boolean that is unboxed in the test below, so a null value there would throw.
        Boolean icon=items.get(position).getSelected();

        if(icon){
        	// 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the icon's space so names
        	// stay aligned.
        	holder.icon.setVisibility(0);
        }else if(!icon){
        	holder.icon.setVisibility(4);
        }
       
        
        holder.name.setText(name);
        // A new listener is made on every bind because a reused row now stands for a different
        // position.
        holder.layout.setOnClickListener(new BusinessItemClickListener(this,position,name));
        
        return convertView;
	}
}
