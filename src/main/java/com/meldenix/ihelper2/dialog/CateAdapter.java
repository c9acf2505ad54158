/*
 * Feeds CategoryItem names into CateDialog's list, one donghu_cate_item text row each, reusing
 * rows through a CateViewHolder kept as the view tag. Tapping a name runs a CateItemClickListener
 * for that position. That listener reads context and dialog from this adapter.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

public class CateAdapter extends BaseAdapter {
	private List<CategoryItem> cates;
	Context context;
	final CateDialog dialog;

	/**
	 * The raw list is used as given, and every element must be a CategoryItem.
	 */
	public CateAdapter(CateDialog dialog, Context context, List cates) {
		this.dialog = dialog;
		this.cates = cates;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cates.size();
	}

	@Override
	public Object getItem(int position) {
		return cates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CateViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.donghu_cate_item, null);
			holder = new CateViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.waimai_dishes_name);
			convertView.setTag(holder);
		} else {
			holder = (CateViewHolder) convertView.getTag();
		}
		String cate = cates.get(position).getName();
		holder.name.setText(cate);
		// The listener sits on the text view, so only taps on the name select. A new one is made
		// per bind because reused rows change position.
		holder.name.setOnClickListener(new CateItemClickListener(this,position));
		return convertView;
	}
	
	
}
