/*
 * Keeps BusinessMainActivity's pager and currentIndex in step with the two-tab radio group.
 * radio_button0 shows page 0, radio_button1 shows page 1, and any other checked id changes
 * nothing.
 */
package com.meldenix.ihelper2;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final BusinessMainActivity activity;

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup0, final int i) {
        if (i == R.id.radio_button0) {
            activity.viewPager.setCurrentItem(0);
            activity.currentIndex = 0;
        } else if (i == R.id.radio_button1) {
            activity.viewPager.setCurrentItem(1);
            activity.currentIndex = 1;
        }


    }

    TabCheckedListener(final BusinessMainActivity businessmainactivity) {
        super();
        this.activity = businessmainactivity;
    }
}
