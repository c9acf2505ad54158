/*
 * Binds a list of AccountDetailItem records to rows of the account_item layout, one row per item
 * in list order. getView inflates a row only when no recycled view is passed in. It keeps the
 * row's four TextViews in an ItemViewHolder stored as the view's tag, then fills them from the
 * item at that position. addItem appends to the same list the adapter reads, so the caller must
 * notify the adapter before the list view shows the new row.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountDetailItem;

import java.math.BigDecimal;
import java.util.List;

class AccountDetailAdapter extends BaseAdapter {
	
	final AccountDetailDSActivity activity;
	
	/**
	 * The raw List is stored unchecked as a List<AccountDetailItem>, so an element of another type
	 * fails only when getView calls its getters.
	 */
	public AccountDetailAdapter(AccountDetailDSActivity activity, Context context,
			List items) {
		super();
		this.activity = activity;
		this.items = items;
		this.context = context;
	}

	private List<AccountDetailItem> items;
	private Context context;
	
	public int getCount() {
		return items.size();
	}
	
	public Object getItem(int arg) {
		return items.get(arg);
	}
	
	public long getItemId(int arg) {
		// The row id is just the position, so ids shift when items are inserted before a row.
		return arg;
	}
	
	
	public void addItem(AccountDetailItem item) {
		items.add(item);
	}
	

	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder viewHolder;
		// A recycled view skips inflation and reuses the holder from its tag; inflating with a
		// null parent means the root layout params of account_item are not applied.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.account_item, null);
			viewHolder = new ItemViewHolder(this);
			viewHolder.nameText = (TextView) view.findViewById(R.id.timeTv);
			viewHolder.valueText = (TextView) view.findViewById(R.id.moneyTv);	
			viewHolder.statusText = (TextView) view.findViewById(R.id.typeTv);
			viewHolder.timeText = (TextView) view.findViewById(R.id.companyTv);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) view.getTag();
		}
		
		// The row's name field shows the item's time and its time field shows the company,
		// following the layout ids timeTv and companyTv.
		String name = items.get(position).getTime();
		String time = items.get(position).getCompany();
		BigDecimal value = items.get(position).getMoney();
		int type = items.get(position).getType();
		int subType = items.get(position).getSubType();
		
		viewHolder.nameText.setText(name);
		viewHolder.timeText.setText(time);
		// The amount is read without a null check; its toString form, e.g. "-12.50", both sets the
		// colour below and is the text shown before the currency suffix.
		String valueStr = value.toString();
		// negative amounts are shown in red
		if (valueStr.startsWith("-")) {
			viewHolder.valueText.setTextColor(Color.RED);
		} else {
			viewHolder.valueText.setTextColor(Color.GRAY);
		}

		// Each listed type code sets the amount text with the same suffix and its own status
		// label. Type 1 also picks a label by subType (3, 6, 15 or 24), and any other subType,
		// e.g. 7, gets the plain card top-up label.
		if (type == 0) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("非POS业务");
		} else if (type == 1) {
			viewHolder.valueText.setText(value.toString() + "元");
			if (subType == 3) {
				viewHolder.statusText.setText("卡储值(补贴发放)");
			} else if (subType == 6) {
				viewHolder.statusText.setText("卡储值(充值修正)");
			} else if (subType == 15) {
				viewHolder.statusText.setText("卡储值(补贴修正)");
			} else if (subType == 24) {
				viewHolder.statusText.setText("卡储值(在线充值)");
			} else {
				viewHolder.statusText.setText("卡储值");
			}
		} else if (type == 2) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("卡储值冲正");
		} else if (type == 3) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("卡储值撤销");
		} else if (type == 4) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("卡储值撤销冲正");
		} else if (type == 10) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("消费");
		} else if (type == 11) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("消费冲正");
		} else if (type == 12) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("消费撤销");
		} else if (type == 13) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("消费撤销冲正");
		} else if (type == 14) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("消费退货");
		} else if (type == 15) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("消费退货冲正");
		} else if (type == 20) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("换卡报废");
		} else if (type == 21) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("换卡转余额");
		} else if (type == 25) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("游戏卡购买");
		} else if (type == 30) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("离线消费");
		} else if (type == 31) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("钱包充值");
		} else if (type == 32) {
			viewHolder.valueText.setText(value.toString() + "元");
			viewHolder.statusText.setText("在线退款");
		}

		return view;
	}

}
