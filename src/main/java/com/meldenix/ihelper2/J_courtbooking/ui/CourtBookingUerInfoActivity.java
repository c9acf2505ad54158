/*
 * Shows the booking user info layout; its click handler is empty, so clicks routed to it do
 * nothing.
 */
package com.meldenix.ihelper2.J_courtbooking.ui;

import android.os.Bundle;
import android.view.View;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;

public class CourtBookingUerInfoActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courtbooking_userinfo);

    }

    @Override
    public void onClick(View v) {

    }
}
