/*
 * Records which recharge amount the user tapped. The visible money label goes into moneyText, the
 * par value goes into selectedAmount for the submit thread, and the adapter redraws with that
 * position marked as selected.
 */
package com.meldenix.ihelper2;

import android.view.View;
import android.widget.AdapterView;

/**
 * 充值金额选择事件监听器
 *
 */
class RechargeItemClickListener implements AdapterView.OnItemClickListener {
	final RechargeActivity activity;
	
	RechargeItemClickListener(RechargeActivity rechargeActivity){
		this.activity = rechargeActivity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String par = activity.products.get(position).getPar(); //提交给服务器
		String money = activity.products.get(position).getMoney(); //页面显示金额
		
		System.out.println("点击了");
		//改变按钮文字，以提示用户此按钮是选中状态
		activity.moneyText.setText(money + "元");
		// 0XFF000000 is opaque black in ARGB.
		activity.moneyText.setTextColor(0XFF000000);
		
		activity.selectedAmount = par; //保存选中的充值金额
		activity.adapter.setSelectedPosition(position);
		activity.adapter.notifyDataSetChanged();
	}

}
