/*
 * Counts down the resend delay on the set-pattern SMS page and writes it on the send button, then
 * restores the button when done.
 */
package com.zenbevio.secure.custom.activity;

import android.os.CountDownTimer;

/** 设置手势密码短信页的重发倒计时，显示在发送按钮上 */
class SmsCountDownTimer extends CountDownTimer {
	final LLPaySetPatternAuthSMS sms;

	SmsCountDownTimer(LLPaySetPatternAuthSMS sms, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.sms = sms;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction: 59500 ms shows "59秒后重发".
		sms.sendButton.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		sms.sendButton.setText("重新获取");
		// Enabled here because startCountDown disabled it.
		sms.sendButton.setEnabled(true);
	}
}
