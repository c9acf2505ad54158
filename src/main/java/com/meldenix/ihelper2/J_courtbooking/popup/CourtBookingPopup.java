/*
 * Builds and shows two dropdown windows for the booking screen: a list of item rows, either courts
 * with prices or sessions, and a month calendar. Each show method inflates its layout only when no
 * window exists yet, and the matching show-below call anchors that stored window under a view.
 * hidePlace dismisses and discards the list window, so the next showPlaceList rebuilds it and may
 * switch its row type, while hideCalendar only dismisses, so the same calendar comes back. Taps go
 * to the package's listener classes, which read fields here directly and forward results to the
 * caller's PopupSelectionListener.
 */
package com.meldenix.ihelper2.J_courtbooking.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.OnDayClickListener;
import com.meldenix.ihelper2.util.OnPositionSelectedListener;
import com.meldenix.ihelper2.util.ZCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CourtBookingPopup {


    /**
     * Null until showPlaceList builds it; set back to null by hidePlace and by a row tap.
     */
    PopupWindow placePopup;
    boolean placeShowing = false;
    private Context context;
    /**
     * Rows read by the adapter and the click listener under the keys court, price and playNum.
     */
    List<Map<String, Object>> items;
    /**
     * Must be set before any row or day is tapped, since the tap handlers call it without a null
     * check.
     */
    PopupSelectionListener listener;
    /**
     * Row type of the current list window, fixed when showPlaceList builds it and read again on
     * each row tap.
     */
    String selectedType;
    private AdapterView.OnItemClickListener placeItemListener = new PlaceItemClickListener(this);

    //日历选择弹出框的一些成员变量
    private boolean calendarShowing = false;
    PopupWindow calendarPopup;
    ZCalendar calendar;
    TextView timeInfoView;
    private OnDayClickListener calendarSelectListener = new CalendarDateSelectListener(this);
    private OnPositionSelectedListener calendarMonthListener = new CalendarMonthListener(this);

    public CourtBookingPopup(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Leaves context and items null, so neither showPlaceList nor showCalendar builds anything.
     */
    public CourtBookingPopup() {
    }

    public void setListener(PopupSelectionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaceShowing() {
        return placeShowing;
    }

    public void setPlaceShowing(boolean placeShowing) {
        this.placeShowing = placeShowing;
    }

    public void showPlaceList(String showType) { //当showType为court 则显示球场预定情况列表，为playNum则显示场次
        // When a window already exists, showType is ignored and selectedType keeps its old value
        // until the window is discarded.
        if (placePopup == null && context != null && items != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View placeView = inflater.inflate(R.layout.popwindow_courtbooking, null);
            selectedType = showType;
            ListView listView = (ListView) placeView.findViewById(R.id.court_booking_place_listview);
            listView.setOnItemClickListener(placeItemListener);
            listView.setDividerHeight(0);
            listView.setAdapter(new PlaceListAdapter(items, context, showType));
            placePopup = new PopupWindow(placeView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // Created focusable, then switched off so the window does not take focus from the
            // activity.
            placePopup.setFocusable(false);
        }
    }

    /**
     * Does nothing unless showPlaceList has built the window first.
     */
    public void showPlace(View whenClickedView) {
        if (placePopup != null) {
            placePopup.showAsDropDown(whenClickedView);
        }
    }

    public void hidePlace() {
        if (placePopup != null) {
            placePopup.dismiss();
            placePopup = null;
        }
    }

    /**
     * Keeps digits and dots in order and drops the rest: "球场30" gives "30", and text with no
     * digits gives an empty string.
     */
    String extractNumber(String original) {
        StringBuilder result = new StringBuilder();
        char[] chars = original.toCharArray();
        for (char c : chars) {
            if ((c >= '0' && c <= '9') || c == '.') {
                result.append(c);
            }
        }
        return result.toString();
    }

    public boolean isCalendarShowing() {
        return calendarShowing;
    }

    public void setCalendarShowing(boolean calendarShowing) {
        this.calendarShowing = calendarShowing;
    }

    //显示日历
    public void showCalendar() {
        // Built once; later calls reuse the window, so the heading keeps whatever month text the
        // calendar last set.
        if (calendarPopup == null && context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View calendarView = inflater.inflate(R.layout.mycalendar, null);
            timeInfoView = (TextView) calendarView.findViewById(R.id.showTimeInfo);
            timeInfoView.setText(currentDateText());
            calendar = (ZCalendar) calendarView.findViewById(R.id.myZCalendar);
            //设置日历日期点击事件
            calendar.setOnDayClickListener(calendarSelectListener);
            //设置日历滑动事件
            calendar.setOnPositionSelectedListener(calendarMonthListener);
            calendarPopup = new PopupWindow(calendarView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            calendarPopup.setFocusable(false);
        }
    }

    //获取当前日期文本
    private String currentDateText() {
        // Zero-padded pattern, unlike the month heading, which prints the month without padding.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(System.currentTimeMillis()));
    }


    //显示日历弹出框
    public void showCalendarBelow(View showUnder) {
        if (calendarPopup != null) {
            calendarPopup.showAsDropDown(showUnder);
        }
    }

    //隐藏日历弹出框
    public void hideCalendar() {
        // Keeps calendarPopup, so the next showCalendarBelow reuses the same window.
        if (calendarPopup != null) {
            calendarPopup.dismiss();
        }
    }
}
