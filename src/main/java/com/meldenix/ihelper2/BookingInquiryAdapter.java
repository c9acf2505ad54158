/*
 * Shows booking rows, each with a name and a time, and makes every row clickable. The adapter
 * keeps the list it was given, so addItem changes the caller's list too, and callers must call
 * notifyDataSetChanged afterwards. getView reuses recycled rows through a BookingInquiryViewHolder
 * tag and binds a new BookingInquiryItemClickListener for the row's position, which reads the row
 * back from items when tapped.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BookingItem;

import java.util.List;

public class BookingInquiryAdapter extends BaseAdapter {
	/**
	 * Package-visible because BookingInquiryItemClickListener reads the tapped row from here at
	 * click time.
	 */
	List<BookingItem> items;
	private Context context;
	final BookingInquiryActivity activity;

	public BookingInquiryAdapter(BookingInquiryActivity activity,
			Context context, List items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position is the id, so an id matches a row only while rows are added at the end.
	 */
	public long getItemId(int i) {
		return i;
	}

	public void addItem(BookingItem item) {
		items.add(item);
	}

	public View getView(final int position, View view, ViewGroup viewgroup) {

		BookingInquiryViewHolder holder = null;
		// Only when no row is recycled are the layout inflated and its views looked up; a recycled
		// row brings its holder back through the tag.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.booking_inquiry_item, null);
			holder = new BookingInquiryViewHolder(this);
			holder.nameText = (TextView) view
					.findViewById(R.id.reservation_nameTv);
			holder.timeText = (TextView) view
					.findViewById(R.id.reservation_timeTv);
			holder.itemLayout = (RelativeLayout) view
					.findViewById(R.id.reservation_Rl);
			view.setTag(holder);
		} else {
			holder = (BookingInquiryViewHolder) view.getTag();
		}

		String name = items.get(position).getName();
		String time = items.get(position).getTime();
		holder.nameText.setText(name);
		holder.timeText.setText(time);
		// A new listener is set on every bind, so a recycled row reports its current position, not
		// the one it was first built for.
		holder.itemLayout
				.setOnClickListener(new BookingInquiryItemClickListener(this,
						position));
		return view;
	}

}
