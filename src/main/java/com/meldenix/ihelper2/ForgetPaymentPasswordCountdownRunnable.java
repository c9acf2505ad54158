/*
 * Drives the payment-password resend countdown from a background thread: while activity.countdown
 * stays positive, it posts COUNTDOWN_TICK about once per second, then posts COUNTDOWN_FINISH.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;

class ForgetPaymentPasswordCountdownRunnable implements Runnable {

	
	final ForgetPaymentPasswordActivity activity;
	
	ForgetPaymentPasswordCountdownRunnable(ForgetPaymentPasswordActivity activity) {
		this.activity = activity;
	}
	
	// 每秒通知一次倒计时，倒计时由Handler递减
	@Override
	public void run() {
		// Only the handler's decrements, or its reset to -1, end this loop; starting from 60, that
		// is about 60 ticks.
		while(activity.countdown > 0){
			Message msg = new Message();
			msg.what = RequestCodes.COUNTDOWN_TICK;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message msg = new Message();
		msg.what = RequestCodes.COUNTDOWN_FINISH;
		activity.handler.sendMessage(msg);
	}
	
	 
}
