/*
 * Shows history rows from a caller-supplied list of BlurHistoryItem in a list view. The adapter
 * keeps the very list it was given, so the caller and addItem change the same rows, and whoever
 * adds must then call notifyDataSetChanged, as BlurHistoryLoadTask does. getView inflates a row
 * only when none is being recycled, caches its text views in a BlurHistoryViewHolder stored as the
 * row's tag, and on every call rebinds those views from the item at that position.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BlurHistoryItem;

import java.util.List;

class BlurHistoryAdapter extends BaseAdapter {

	/**
	 * Shared with the constructor's caller; every row the list can show must already be in here.
	 */
	private List<BlurHistoryItem> items;
	private Context context;
	final BlurHistoryActivity activity;

	public BlurHistoryAdapter(BlurHistoryActivity activity, Context context,
			List items) {
		this.activity=activity;
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids stay tied to a row only while rows are appended
		// at the end.
		return i;
	}

	public void addItem(BlurHistoryItem item) {
		items.add(item);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		BlurHistoryViewHolder holder = null;

		// A null view means no recycled row is offered, so a row is inflated and its views looked
		// up once; a recycled row brings its holder back through the tag.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.blur_history_item, null);
			holder = new BlurHistoryViewHolder(this);
			holder.itemText = (TextView) view.findViewById(R.id.itemTv);
			holder.moneyText = (TextView) view.findViewById(R.id.moneyTv);
			holder.proText = (TextView) view.findViewById(R.id.proTv);
			holder.nameText = (TextView) view.findViewById(R.id.nameTv);
			holder.timeText = (TextView) view.findViewById(R.id.timeTv);
			view.setTag(holder);
		} else {
			holder = (BlurHistoryViewHolder) view.getTag();
		}

		String item = items.get(i).getItemName();
		String pro = items.get(i).getPro();
		float money = items.get(i).getMoney();
		String name = items.get(i).getName();
		String worker = items.get(i).getWorker();
		String time = items.get(i).getTime();

		holder.itemText.setText(item + ":");
		// The float is appended as is, so 12.5 shows as "￥12.5" and 12 as "￥12.0".
		holder.moneyText.setText("￥" + money);
		// Shows the worker before the name, e.g. worker "Li" and name "Wash" give "Li:Wash".
		holder.nameText.setText(worker + ":" + name);
		holder.proText.setText(pro);
		holder.timeText.setText(time);

		return view;
	}

}
