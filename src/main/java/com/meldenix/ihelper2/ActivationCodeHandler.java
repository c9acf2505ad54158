/*
 * Handles every message from the activation screen's worker threads and countdown, on this
 * handler's thread. Countdown ticks decrement the shared countdown field and relabel the send
 * button; the finish message restores the button for a resend. A card-bind result arrives as
 * REQUEST_SUCCESS carrying error text, or as REQUEST_FAILURE once the bind went through. In the
 * second case the handler refreshes merchant info, blanks the stored card number and starts the
 * server callback through submitCard. The callback result then decides whether to open the account
 * screen or just close this one.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.util.RequestCodes;

class ActivationCodeHandler extends Handler {

	final ActivationCodeActivity activity;

	ActivationCodeHandler(ActivationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == RequestCodes.COUNTDOWN_TICK) { // 倒计时每秒更新
			// The countdown is decremented here, not in CountdownRunnable, whose loop ends once
			// the value reaches zero; starting from 60, the first tick shows 59.
			activity.countdown--;
			activity.sendCodeBtn.setText("剩余" + activity.countdown + "S");
			activity.sendCodeBtn.setTextColor(activity.getResources().getColor(R.color.black));
		} else if (msg.what == RequestCodes.COUNTDOWN_FINISH) { // 倒计时结束
			activity.sendCodeBtn.setBackgroundResource(R.drawable.yellow_button);
			activity.sendCodeBtn.setText("重新发送");
			// -1 marks the countdown as stopped.
			activity.countdown = -1;
		} else if (msg.what == RequestCodes.SEND_CODE_FAILURE) {// 发送激活码返回错误信息
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.SEND_CODE_SUCCESS) { // 发送激活码成功
			Toast.makeText(activity, "激活码发送成功", Toast.LENGTH_SHORT).show();
			// After a successful send the button turns grey, while the countdown relabels it each
			// second.
			activity.sendCodeBtn.setBackgroundColor(Color.parseColor("#dddede"));
		} else if (msg.what == RequestCodes.REQUEST_SUCCESS) {
			// 绑卡返回错误信息
			activity.dismissDialog();

			String msg1 = (String) msg.obj;

			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.REQUEST_FAILURE) { // 绑卡完成，清除卡号并回调ihelper服务器
			activity.dismissDialog();
			// Setting -1 ends the CountdownRunnable loop, which then posts COUNTDOWN_FINISH.
			activity.countdown = -1;
			// Merchant info is requested again and the card number cleared before submitCard
			// starts the callback, whose result comes back as CALLBACK_SUCCESS or
			// CALLBACK_FAILURE.
			activity.getMerchantInfo();
			SharedPreferences loginSP = activity.getSharedPreferences("Merchant_Info",
					activity.MODE_PRIVATE);
			// commit writes synchronously, blanking the stored card number.
			loginSP.edit().putString("card_no", "").commit();

			activity.submitCard();
		} else if (msg.what == RequestCodes.CALLBACK_FAILURE) { // 回调ihelper服务器网络异常错误信息
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.CALLBACK_SUCCESS) { // 回调ihelper服务器成功
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();

			// The allow flag is set before either path below finishes this screen.
			activity.setIf_allow(true);
			// status 1 opens the account screen with the card mobile. Any other value only
			// closes this screen.
			if (activity.status == 1) {
				Intent addIntent = new Intent(activity, AccountActivity.class);

				addIntent.putExtra("card_mobile", activity.cardMobile);

				activity.startActivity(addIntent);
				activity.finish();
			} else {

				activity.finish();
			}
		}

	}
}
