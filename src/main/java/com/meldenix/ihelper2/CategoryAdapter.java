/*
 * Binds a list of Category entries to rows with a single text label, and highlights each row whose
 * slot in the activity's checked array is true. Row views are recycled through a
 * CategoryViewHolder stored as the view tag. Every bind attaches a new
 * ShdjDetailCategoryClickListener that carries the position and the holder.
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

public class CategoryAdapter extends BaseAdapter {

	final DonghuShdjDetailActivity activity;

	List<Category> dishes;

	private Context context;

	public CategoryAdapter(DonghuShdjDetailActivity activity, Context context, List dishes) {
		this.activity = activity;
		this.dishes = dishes;
		this.context = context;
	}

	public int getCount() {
		return this.dishes.size();
	}

	public Object getItem(int position) {
		return dishes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryViewHolder holder;
		Category dish;
		dish = dishes.get(position);
		// Only a new row is inflated and has its label looked up; a recycled row already carries
		// its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.waimai_item, null);
			holder = new CategoryViewHolder(this);
			holder.label = ((TextView) convertView
					.findViewById(R.id.waimai_dishes_name));
			convertView.setTag(holder);

		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		holder.label.setText(dish.getName());
		// checked is indexed by row position, so it must be at least as long as dishes; a true
		// slot gives the blue background with white text, otherwise grey with black.
		if (activity.checked[position] == true) {
			holder.label.setBackgroundResource(R.color.sblue);
			holder.label.setTextColor(Color.WHITE);
		} else {
			holder.label.setBackgroundResource(R.color.groy);
			holder.label.setTextColor(Color.BLACK);
		}
		holder.label.setOnClickListener(new ShdjDetailCategoryClickListener(this, position,
				holder));

		return convertView;
	}
}
