/*
 * Forwards each tick and the finish of the SMS pay page's countdown to a CountDownCallback.
 */
package com.zenbevio.secure.custom.activity;

import android.os.CountDownTimer;

import com.zenbevio.secure.custom.util.CountDownCallback;

/** 短信验证支付页的重发倒计时，每次计时与结束都交给 callback */
class PaySmsCountDownTimer extends CountDownTimer {
    private final CountDownCallback callback;

    /**
     * Duration and tick interval are in milliseconds, as in CountDownTimer.
     */
    PaySmsCountDownTimer(CountDownCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
