/*
 * Receives picks from the popup, writes each into the activity's matching field and header hint,
 * and resets that header's arrow.
 */
package com.meldenix.ihelper2.J_courtbooking.ui;

import android.widget.TextView;

import com.meldenix.ihelper2.J_courtbooking.popup.PopupSelectionListener;
import com.meldenix.ihelper2.R;

//选择项-事件监听器
class CourtSelectionListener implements PopupSelectionListener {

    final CourtBookingActivity activity;

    CourtSelectionListener(CourtBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChosen(String time) {
        if (time != null) {
            TextView v = (TextView) activity.findViewById(R.id.court_time);
            v.setHint("预定时间：" + time);
            activity.selectedTime = time;
            // After a date pick this toggles the shared list window: it opens the session list
            // under its bar, or closes whichever list is already open.
            activity.toggleOrderList();
            activity.timeArrow.setRotation(0);
        }
    }

    @Override
    public void onPlayNumChosen(String playNum) {
        if (playNum != null) {

            TextView v = (TextView) activity.findViewById(R.id.court_order);
            v.setHint("预订场次：" + playNum);

            // This is the value that isBookingValid checks as the session.
            activity.selectedOrder = playNum;
            activity.orderArrow.setRotation(0);
        }
    }

    @Override
    public void onCourtChosen(String court, String price) {
        if (court != null && price != null) {
            TextView v = (TextView) activity.findViewById(R.id.court_choice);
            v.setHint("球场选择：" + court + "," + price);

            activity.selectedCourt = court;
            activity.selectedPrice = price;

            // Message 1 makes the handler fill in the court detail placeholder.
            activity.handler.sendEmptyMessage(1);
            activity.choiceArrow.setRotation(0);
        }
    }
}
