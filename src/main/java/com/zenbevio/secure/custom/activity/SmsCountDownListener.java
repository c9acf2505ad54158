/*
 * Runs the resend-SMS countdown display. Each tick shows the seconds left, and the finish callback
 * hides the countdown views and turns the resend control into an enabled, recolored button handled
 * by the activity.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;

import com.zenbevio.secure.custom.util.CountDownCallback;

class SmsCountDownListener implements CountDownCallback {
    final LLPayAuthSMS activity;

    private String lastText = "";

    SmsCountDownListener(LLPayAuthSMS activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        // time is in milliseconds and integer division drops the remainder: 59999 shows 59, and
        // anything under 1000 shows 0.
        String title = String.format(activity.getResources().getString(activity.getStringId("ll_resend_sms_title")),
                        time / 1000);
        activity.countDownText.setText(title);
    }

    @Override
    public void onFinish() {
        activity.hintText.setVisibility(View.INVISIBLE);
        activity.progressView.setVisibility(View.GONE);
        activity.timerIcon.setVisibility(View.GONE);
        activity.countDownText.setVisibility(View.GONE);
        activity.resendText.setText(activity.getResources().getString(activity.getStringId("ll_resend_sms_code_txt")));
        activity.resendText.setTextColor(activity.getResources().getColor(activity.getColorId("ll_white")));
        activity.resendButton.setBackgroundColor(activity.getResources().getColor(activity.getColorId("ll_color_1")));
        // The activity becomes the click handler before the button is enabled, so the first click
        // after the countdown goes to it.
        activity.resendButton.setOnClickListener(activity);
        activity.resendButton.setEnabled(true);
    }
}
