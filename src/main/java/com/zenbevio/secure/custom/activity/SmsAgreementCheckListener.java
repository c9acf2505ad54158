/*
 * Ties the SMS screen's confirm button to the agreement checkbox. Ticking it enables the button
 * with the green background and the enabled text color; unticking disables it and switches to the
 * light gray background and the disabled text color.
 */
package com.zenbevio.secure.custom.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class SmsAgreementCheckListener implements OnCheckedChangeListener {
    final LLPayAuthSMS activity;

    SmsAgreementCheckListener(LLPayAuthSMS activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.confirmButton.setEnabled(true);
            // The drawable and color ids are looked up by name through the activity on every
            // change.
            activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(activity.getDrawableId("ll_btn_green")));
            activity.confirmButton.setTextColor(activity.getResources().getColor(activity.getColorId("ll_pay_btn_enable")));

        } else {
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(activity.getDrawableId("ll_gray_light")));
            activity.confirmButton.setTextColor(activity.getResources().getColor(activity.getColorId("ll_pay_btn_unenable")));
        }
    }
}
