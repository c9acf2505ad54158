/*
 * Renders the left-hand category list, one text row per Category name, coloured by the activity's
 * selected flags. Selected rows get the sblue background with white text, and the others get groy
 * with black. Rows are recycled through a view holder kept in the view's tag. Each bind attaches a
 * fresh click listener that carries the row's position and holder.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.model.Category;

import java.util.List;

public class WaimaiCategoryAdapter extends BaseAdapter {
	final WaimaiActivity activity;
	/**
	 * 左边分类列表
	 */
	List<Category> categories;
	private Context context;

	/**
	 * The raw categories list is stored as given, not copied, so later changes to it appear after
	 * notifyDataSetChanged.
	 */
	public WaimaiCategoryAdapter(WaimaiActivity activity, Context context,
                                 List categories) {
		this.activity = activity;
		this.categories = categories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WaimaiCategoryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.waimai_item, null);
			holder = new WaimaiCategoryViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.waimai_dishes_name);
			convertView.setTag(holder);
		} else {
			holder = (WaimaiCategoryViewHolder) convertView.getTag();
		}
		String category = categories.get(position).getName();
		holder.nameView.setText(category);

		// activity.selected needs at least as many entries as categories, or this index throws.
		if (activity.selected[position]) {
			holder.nameView.setBackgroundResource(R.color.sblue);
			holder.nameView.setTextColor(Color.WHITE);
		} else {
			holder.nameView.setBackgroundResource(R.color.groy);
			holder.nameView.setTextColor(Color.BLACK);
		}
		holder.nameView.setOnClickListener(new WaimaiCategoryClickListener(this,
				position, holder));
		return convertView;
	}
}
