package com.meldenix.ihelper2.J_courtbooking.popup;

import com.meldenix.ihelper2.util.DayInfo;
import com.meldenix.ihelper2.util.OnDayClickListener;

//日期选择事件处理
class CalendarDateSelectListener implements OnDayClickListener {
    final CourtBookingPopup popup;

    CalendarDateSelectListener(CourtBookingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDateSelected(int year, int month, DayInfo day) {
        popup.calendarPopup.dismiss();
        // The reported string is built by ZCalendar from year and month; day is not passed on.
        popup.listener.onTimeChosen(popup.calendar.getDateString(year, month));
    }

}
