/*
 * Applies UI updates that the booking screen posts as messages, reading the chosen values straight
 * from the activity's fields.
 */
package com.meldenix.ihelper2.J_courtbooking.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.R;

//球场预定管理器handler
class CourtBookingHandler extends Handler {
    final CourtBookingActivity activity;

    CourtBookingHandler(CourtBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //点击球场列表项后更新球场详细
                TextView detail = (TextView) activity.findViewById(R.id.court_detaile);
                // Message 1 follows a court pick and puts fixed placeholder text into the detail
                // view's hint.
                detail.setHint("球场详细");

                break;

            // Message 2 follows a confirm that passed isBookingValid; it lists the four picks in a
            // toast, then starts the user info screen without passing them along.
            case 2:
                //进入预订确认界面
                Toast.makeText(activity.getApplicationContext(), "球场：" + activity.selectedCourt + "\n" +
                        "价格：" + activity.selectedPrice + "\n" +
                        " 场次：" + activity.selectedOrder + "\n" +
                        "时间：" + activity.selectedTime, 1000).show();


                //跳转
                Intent intent = new Intent(activity, CourtBookingUerInfoActivity.class);
                activity.startActivity(intent);

                break;
        }
    }
}
