/*
 * Lists one phone number per row using plain TextViews created in code, with no layout file.
 */
package com.zenbevio.secure.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** 联系人多个号码的选择列表，每行一个号码 */
public class PhoneNumberAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> numbers;
	private final float density;

	public PhoneNumberAdapter(Context context, List<String> numbers, float density) {
		this.context = context;
		this.numbers = numbers;
		this.density = density;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return numbers == null ? 0 : numbers.size();
	}

	@Override
	public Object getItem(int position) {
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; only new ones get padding and size.
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			// 12 dp converted with the given density: a density of 2.0 gives 24 px.
			int padding = (int) (12 * density);
			text.setPadding(padding, padding, padding, padding);
			text.setTextSize(18);
		}
		text.setText(numbers.get(position));
		return text;
	}
}
