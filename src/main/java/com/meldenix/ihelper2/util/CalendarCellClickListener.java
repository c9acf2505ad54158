/*
 * Handles a tap on one calendar cell: it highlights the cell, works out the cell's column within
 * its row and the row's index within the grid from the view hierarchy, and reports both with the
 * matching DayInfo to the calendar's OnDayClickListener.
 */
package com.meldenix.ihelper2.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class CalendarCellClickListener implements View.OnClickListener {
    final ZCalendar calendar;

    CalendarCellClickListener(ZCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        ViewGroup vg = (ViewGroup) v.getParent();
        // Each cell must be a ViewGroup whose first child is the TextView for the day.
        TextView currentTextView = (TextView) ((ViewGroup) v).getChildAt(0);
        currentTextView.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.parseColor("#5e7388"));
        int x = 0, y = 0;
        // 单元格在所在行中的位置
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (v.equals(vg.getChildAt(i))) {
                y = i;
                break;
            }
        }
        // 所在行在日历中的位置
        ViewGroup parentGroup = (ViewGroup) vg.getParent();
        for (int i = 0; i < parentGroup.getChildCount(); i++) {
            if (vg.equals(parentGroup.getChildAt(i))) {
                x = i;
                break;
            }
        }
        // x is the row and y the column, in the order onDayClick expects, so dayInfos must be
        // indexed the same way; either stays 0 if its view is not found.
        if (calendar.dayClickListener != null) {
            calendar.dayClickListener.onDayClick(x, y, calendar.dayInfos[x][y]);
        }
    }
}
