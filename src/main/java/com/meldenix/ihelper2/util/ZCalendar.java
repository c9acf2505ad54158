/*
 * Builds the whole view tree once, in the constructor: a weekday header row and a 6x7 grid of cell
 * layouts that each hold one TextView. After that, fillDays only rewrites texts, colours and click
 * listeners. year and month drive fillDays, and showMonth changes them; CalendarFlingListener
 * calls it on a fling. dayInfos is refilled together with the grid, so a cell's row and column
 * also index its DayInfo.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 月历控件：星期表头 + 6行7列日期格，左右滑动切换月份。
 * 点击日期格回调 OnDayClickListener，DayInfo.title 为 "yyyy-M-d"，detail 为星期；
 * 切换月份回调 OnPositionSelectedListener(年, 月)，月份从1开始。
 */
public class ZCalendar extends LinearLayout {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int ROWS = 6;

	OnDayClickListener dayClickListener;
	private OnPositionSelectedListener positionSelectedListener;
	/** 日期信息，按 [行][列]，不属于本月的格子为 null */
	DayInfo[][] dayInfos = new DayInfo[ROWS][7];

	private LinearLayout grid;	// 只含6个周行，行的下标即 dayInfos 的行
	private int year, month;	// 当前显示的年、月（1-12）
	private GestureDetector gestureDetector;

	public ZCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		LinearLayout header = new LinearLayout(context);
		for (int i = 0; i < 7; i++) {
			TextView weekTv = new TextView(context);
			weekTv.setText(WEEK[i]);
			weekTv.setGravity(Gravity.CENTER);
			header.addView(weekTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		for (int r = 0; r < ROWS; r++) {
			LinearLayout row = new LinearLayout(context);
			for (int c = 0; c < 7; c++) {
				LinearLayout cell = new LinearLayout(context);
				cell.setGravity(Gravity.CENTER);
				// fillDays reads each cell's child 0 as its TextView, so nothing may be inserted
				// before it.
				cell.addView(new TextView(context));
				row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			}
			grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}

		gestureDetector = new GestureDetector(context, new CalendarFlingListener(this));

		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH) + 1;
		fillDays();
	}

	public void setOnDayClickListener(OnDayClickListener listener) {
		this.dayClickListener = listener;
	}

	public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
		this.positionSelectedListener = listener;
	}

	/**
	 * 日期格的日期文本（"yyyy-M-d"），空格子返回 ""
	 */
	public String getDateString(int row, int column) {
		DayInfo info = dayInfos[row][column];
		return info == null ? "" : info.title;
	}

	/** 向前/后切换 offset 个月并通知监听 */
	void showMonth(int offset) {
		Calendar c = Calendar.getInstance();
		// Calendar resolves out-of-range months by rolling the year. Showing January with offset
		// -1 sets month -1, which becomes December of the previous year.
		c.set(year, month - 1 + offset, 1);
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		fillDays();
		if (positionSelectedListener != null) {
			positionSelectedListener.onPositionSelected(year, month);
		}
	}

	/** 按当前年月填写日期格 */
	private void fillDays() {
		Calendar c = Calendar.getInstance();
		int todayYear = c.get(Calendar.YEAR);
		int todayMonth = c.get(Calendar.MONTH) + 1;
		int todayDay = c.get(Calendar.DAY_OF_MONTH);
		c.set(year, month - 1, 1);
		// DAY_OF_WEEK is 1 for Sunday, so Sunday maps to column 0, matching WEEK.
		int firstColumn = c.get(Calendar.DAY_OF_WEEK) - 1;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		CalendarCellClickListener cellListener = new CalendarCellClickListener(this);

		for (int r = 0; r < ROWS; r++) {
			LinearLayout row = (LinearLayout) grid.getChildAt(r);
			for (int col = 0; col < 7; col++) {
				LinearLayout cell = (LinearLayout) row.getChildAt(col);
				TextView dayTv = (TextView) cell.getChildAt(0);
				// If the 1st falls on a Wednesday, firstColumn is 3. Row 0, column 3 is then day
				// 1, while row 0, column 0 gives -2 and stays empty. The 42 slots cover the worst
				// case of 6 + 31 = 37.
				int day = r * 7 + col - firstColumn + 1;
				cell.setBackgroundColor(Color.TRANSPARENT);
				if (day >= 1 && day <= days) {
					DayInfo info = new DayInfo();
					info.title = year + "-" + month + "-" + day;
					info.detail = "星期" + WEEK[col];
					dayInfos[r][col] = info;
					dayTv.setText(String.valueOf(day));
					boolean isToday = year == todayYear && month == todayMonth && day == todayDay;
					dayTv.setTextColor(isToday ? Color.parseColor("#FF8800") : Color.BLACK);
					cell.setOnClickListener(cellListener);
				} else {
					dayInfos[r][col] = null;
					dayTv.setText("");
					cell.setOnClickListener(null);
					// setOnClickListener(null) leaves a cell clickable, so clickability is
					// switched off explicitly for empty cells.
					cell.setClickable(false);
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 日期格仍收到点击，这里只观察滑动
		gestureDetector.onTouchEvent(ev);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Claiming every event keeps MOVE and UP coming when a touch starts on a non-clickable
		// spot, such as an empty cell or the header, so flings there still register.
		return true;
	}
}
