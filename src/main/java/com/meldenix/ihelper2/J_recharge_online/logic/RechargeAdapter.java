/*
 * Backs a list of recharge amounts, showing each CategoryItem's amount with a "元" suffix and
 * highlighting one chosen row. A row is inflated once and then reused through a ViewHolder stored
 * as the view's tag. setSelectedPosition only stores the index, and the highlight appears when
 * getView runs again for the affected rows.
 */
package com.meldenix.ihelper2.J_recharge_online.logic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

/**
 * 充值金额适配器
 * 
 * 
 * 
 */
public class RechargeAdapter extends  BaseAdapter{

	private Context context;
	private List<CategoryItem> items;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;
	
	public RechargeAdapter(Context context,List<CategoryItem> items)
	{
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, and row data is read only through items
		// inside getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * 设置选中的position
	 * */
	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the id lookups run once for
		// each inflated row.
		if(convertView==null){
			holder = new ViewHolder(this);  
			convertView = LayoutInflater.from(context).inflate(R.layout.online_recharge_item, null);
			//界面控件初始化
			holder.amountText = (TextView)convertView.findViewById(R.id.recharge_money);
			holder.layout = (LinearLayout)convertView.findViewById(R.id.recharge_relayout);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		String amount = items.get(position).getAmount();
		holder.amountText.setText(amount+"元");
		ColorStateList colorStateList ;
		
		if(selectedPosition  == position)
		{
			colorStateList = context.getResources().getColorStateList(R.color.aurantiacus);
			holder.layout.setBackgroundResource(R.drawable.round_shape_color);
			holder.amountText.setTextColor(colorStateList);
		}
		else
		{
			holder.layout.setBackgroundResource(R.drawable.round_shape);
			holder.amountText.setTextColor( Color.BLACK);
		}	
		return convertView;
	}

}
