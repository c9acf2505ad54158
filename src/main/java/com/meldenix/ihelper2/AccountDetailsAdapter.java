/*
 * Feeds a list of AccountDetail records into a ListView, one row per record, showing its time, a
 * signed amount and a type label. getView reuses recycled rows through a view holder kept in each
 * row's tag, so findViewById runs only when a row is first inflated. The list passed in is kept by
 * reference, so addItem changes what getCount and getView return, but addItem does not call
 * notifyDataSetChanged.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountDetail;

import java.util.List;

class AccountDetailsAdapter extends BaseAdapter {
    final AccountDetailsActivity activity;
    private List<AccountDetail> items;
    private Context context;

    /**
     * The raw List is stored without a check, so it must hold only AccountDetail objects, because
     * getView calls getType, getTime and getAmount on each element.
     */
    public AccountDetailsAdapter(AccountDetailsActivity accountdetailsActivity, Context context, List items) {
        this.activity = accountdetailsActivity;
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int paramInt) {
        return items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        // The position doubles as the id, so an id stays tied to its record only while the list is
        // not reordered.
        return paramInt;
    }

    public void addItem(AccountDetail a) {
        items.add(a);
    }
    
    public View getView(int paramInt, View view, ViewGroup paramViewGroup) {
    	AccountDetailsViewHolder localViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.account_details_item, null);
            localViewHolder = new AccountDetailsViewHolder(this);
            // The holder fields are wired to views whose ids do not match their names: nameView
            // shows the time, timeView shows the amount and priceView shows the type.
            localViewHolder.nameView = ((TextView) view.findViewById(R.id.timeTv));
            localViewHolder.timeView = ((TextView) view.findViewById(R.id.moneyTv));
            localViewHolder.priceView = ((TextView) view.findViewById(R.id.typeTv));
            view.setTag(localViewHolder);
        }
        else{
            localViewHolder = (AccountDetailsViewHolder) view.getTag();}
        
        String accountName = items.get(paramInt).getType();
        //节点时间
        String time = items.get(paramInt).getTime();
        //金额
        String amount = items.get(paramInt).getAmount();

        localViewHolder.nameView.setText(time);
        
        // Only "储值" and "消费" set the amount, color and label, so a reused row with any other type
        // keeps what it last showed, and a null type throws here.
        if(accountName.equals("储值")){
        	// For example, a "储值" record with amount "50" shows "+50".
        	localViewHolder.timeView.setText("+"+amount);
        	//浅灰色
        	localViewHolder.timeView.setTextColor(0xff888888);
        	localViewHolder.priceView.setText("储值");
        }else if(accountName.equals("消费")){
        	// For example, a "消费" record with amount "50" shows "-50".
        	localViewHolder.timeView.setText("-"+amount);
        	//红色
        	localViewHolder.timeView.setTextColor(0xffff0000);
        	localViewHolder.priceView.setText("消费");
        }
        
        
        return view;
    }

}
