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
    public void onDayClick(int row, int column, DayInfo day) {
        popup.calendarPopup.dismiss();
        // ZCalendar builds the reported string from the clicked cell's row and column.
        popup.listener.onTimeChosen(popup.calendar.getDateString(row, column));
    }

}
