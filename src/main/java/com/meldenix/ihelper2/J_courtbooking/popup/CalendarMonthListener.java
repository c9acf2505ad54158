/*
 * Updates the calendar popup's heading text whenever the calendar reports a new month, showing the
 * first day of that month.
 */
package com.meldenix.ihelper2.J_courtbooking.popup;

import com.meldenix.ihelper2.util.OnPositionSelectedListener;

//月份变更事件处理
class CalendarMonthListener implements OnPositionSelectedListener {
    final CourtBookingPopup popup;

    CalendarMonthListener(CourtBookingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPositionSelected(int year, int monthOfYear) {
        StringBuilder builder = new StringBuilder();
        // Month 3 gives text ending in 3月1日: the month is not zero-padded and the day is always 1.
        builder.append(year).append("年").append(monthOfYear).append("月").append("1").append("日");
        popup.timeInfoView.setText(builder.toString());
    }

}
