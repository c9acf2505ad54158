/*
 * Handles the card query results on the UI thread. ACTION_SUCCESS carries a message string that is
 * only toasted. ACTION_FAILURE calls getMerchantInfo, closes the dialog and fills the name, masked
 * card number and balances from the activity's fields.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 接收一卡通信息消息，并处理
 *
 */
class RechargeCardHandler extends Handler {
	final RechargeActivity activity;

	RechargeCardHandler(RechargeActivity rechargeActivity) {
		this.activity = rechargeActivity;
	}

	@Override
	public void handleMessage(Message msg){
		if (msg.what == RequestCodes.ACTION_SUCCESS) {
			String errorMsg = (String) msg.obj;
			//显示提示
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();

		} else if (msg.what == RequestCodes.ACTION_FAILURE){
			activity.getMerchantInfo();
			
			activity.dismissDialog(); //关闭提示框

			activity.usernameText.setText(activity.real_name);
			// card_no must have at least 16 characters. For a 16-character number, this keeps the
			// first three and last three characters and replaces the middle ten.
			String card_no_string= activity.card_no.substring(0,3)+"**********"+activity.card_no.substring(13,16); //用户账号
			activity.accountText.setText("卡号：" + card_no_string);
			activity.totalRemainText.setText(activity.total_amt.toString() + "元"); //账户总余额
			activity.bankRemainText.setText(activity.bank_amt.toString() + "元"); //银行卡余额
			
		}
	}
}
