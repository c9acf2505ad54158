/*
 * Robolectric tests walk the booking flow screen by screen: a test logs in, starts an activity,
 * taps a view, takes the Intent that tap started, starts the target activity with it, and hands
 * the target's result back through receiveResult, as the platform's activity-result round trip
 * would. The helpers shared from PropertyServicesTest (tap, pick, drainStarted, rows) empty the
 * started-activity queue before each tap, so nextStarted sees only the screen the latest tap
 * opened. Asynchronous loads and submits are awaited with waitFor before anything is asserted.
 * Results are checked through screen texts, toasts and the records the fake backend stored.
 */
package com.meldenix.ihelper2;

import static com.meldenix.ihelper2.PropertyServicesTest.assertDials;
import static com.meldenix.ihelper2.PropertyServicesTest.drainStarted;
import static com.meldenix.ihelper2.PropertyServicesTest.pick;
import static com.meldenix.ihelper2.PropertyServicesTest.rows;
import static com.meldenix.ihelper2.PropertyServicesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.CommitTwoDialog;
import com.meldenix.ihelper2.dialog.ReservationDialog;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.wheelview.WheelView;

/**
 * Booking a property service (pickers, date, profile form) and the user's bookings; the hour and
 * minute picker.
 */
public class PropertyBookingTest extends AppTestBase {

	/**
	 * Today's date as year-month-day without zero padding, so 5 June 2025 gives "2025-6-5". The
	 * tests compare it with both the form's date text and the stored service_time, so all three
	 * must use the same format.
	 */
	private static final String TODAY;
	static {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so 1 is added to get the month as it is written.
		TODAY = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Waits until the form has loaded both reservation types from the backend. It then drains
	 * whatever the form started while loading, so the first tap in a test sees only its own
	 * screen.
	 */
	private ServicesReservationActivity openBooking() {
		ServicesReservationActivity form = start(ServicesReservationActivity.class);
		waitFor("the service types", () -> form.reservationTypes.size() == 2);
		drainStarted(form);
		return form;
	}

	/** Picks today in ReservationtimeActivity's calendar and hands the result back. */
	private void pickToday(ServicesReservationActivity form) {
		// The same Intent is later passed to receiveResult as the request, so the form matches the
		// reply to the calendar it opened.
		Intent calendar = tap(form, R.id.reservation_time_Rl);
		assertEquals(ReservationtimeActivity.class.getName(), component(calendar));
		ReservationtimeActivity picker = start(ReservationtimeActivity.class, calendar);
		// Child 1 of the calendar view is taken as the day grid: rows of cells, with each cell's
		// first child holding the day number.
		ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.kCalendar1)).getChildAt(1);
		// The unpadded day of the month, so the 7th is "7", matching the cell labels.
		String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		// The loop does not stop at the first match, so every cell labelled with today's number is
		// clicked.
		for (int r = 0; r < grid.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) grid.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				ViewGroup cell = (ViewGroup) row.getChildAt(c);
				if (day.equals(((TextView) cell.getChildAt(0)).getText().toString())) {
					cell.performClick();
				}
			}
		}
		// A click finishes the picker with result code 1, and the form is given that code together
		// with the picker's result Intent.
		assertTrue(picker.isFinishing());
		assertEquals(1, shadowOf(picker).getResultCode());
		shadowOf(form).receiveResult(calendar, 1, shadowOf(picker).getResultIntent());
	}

	/** 保洁 / 深度保洁(4小时) / today. */
	private void chooseCleaningToday(ServicesReservationActivity form) {
		// The type (row 0, 保洁) must be chosen first, because the service picker refuses to open
		// until a type is set.
		pick(form, tap(form, R.id.reservation_style_Rl), 0);
		pick(form, tap(form, R.id.service_style_Rl), 1);
		pickToday(form);
	}

	/**
	 * Submitting runs asynchronously, so this polls until a started activity appears. It then
	 * checks that the screen is CommitTwoDialog with the 预约成功 title and returns its Intent so the
	 * dialog can be driven.
	 */
	private Intent waitForCommitTwo(Activity activity) {
		waitFor("the result dialog", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent done = nextStarted(activity);
		assertEquals(CommitTwoDialog.class.getName(), component(done));
		assertEquals("预约成功", done.getStringExtra("title"));
		return done;
	}

	@Test
	public void bookingWithTypeServiceAndDateIsStoredThenLeadsToMyBookings() throws Exception {
		loginAs(2, 46, "13800000001");
		ServicesReservationActivity form = openBooking();
		assertEquals("物业预约", text(form, R.id.titleTV));

		Intent types = tap(form, R.id.reservation_style_Rl);
		// The type picker is opened with flag 0 in its extras.
		assertEquals(0, types.getIntExtra("flag", -1));
		pick(form, types, 0);
		assertEquals("保洁", text(form, R.id.reservation_style));
		// Choosing a type also fills the staff view with pairs of name and start time read from
		// the backend.
		assertEquals("[王阿姨, 08:00, 李阿姨, 13:00]", texts(form.findViewById(R.id.reservation_staff_name_time)).toString());
		pick(form, tap(form, R.id.service_style_Rl), 1);
		assertEquals("深度保洁(4小时)", text(form, R.id.service_style));
		assertEquals("200.0元/次", text(form, R.id.service_style_money));
		pickToday(form);
		assertEquals("今天", text(form, R.id.reservation_time));
		assertEquals(TODAY, text(form, R.id.reservation_time_detail));

		form.findViewById(R.id.commit_reservationButton).performClick();
		Intent done = waitForCommitTwo(form);
		// The stored booking is found by its service_time, which must equal TODAY. Its user name
		// and room come from the logged-in user's home record, which the form never asks for.
		JSONObject booking = backend.find("bookings", "service_time", TODAY);
		assertEquals(2, booking.getInt("user_id"));
		assertEquals(31, booking.getInt("cate_id"));
		assertEquals(3102, booking.getInt("product_id"));
		assertEquals("张伟", booking.getString("user_name"));
		assertEquals("301", booking.getString("user_roomid"));

		// Confirming the dialog opens BookingInquiryActivity, and once the dialog's result reaches
		// the form, the form finishes.
		CommitTwoDialog dialog = start(CommitTwoDialog.class, done);
		dialog.findViewById(R.id.commit_sure).performClick();
		assertEquals(BookingInquiryActivity.class.getName(), component(nextStarted(dialog)));
		shadowOf(form).receiveResult(done, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		assertTrue(form.isFinishing());
	}

	@Test
	public void bookingAsksForTypeServiceAndTimeInTurn() {
		loginAs(2, 46, "13800000001");
		ServicesReservationActivity form = openBooking();
		form.findViewById(R.id.commit_reservationButton).performClick();
		assertEquals("未选择预约类型", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.service_style_Rl).performClick();
		assertEquals("请优先选择预约类型", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(form));

		pick(form, tap(form, R.id.reservation_style_Rl), 1);
		form.findViewById(R.id.commit_reservationButton).performClick();
		assertEquals("未选择服务内容", ShadowToast.getTextOfLatestToast());
		pick(form, tap(form, R.id.service_style_Rl), 0);
		form.findViewById(R.id.commit_reservationButton).performClick();
		assertEquals("未选择预约时间", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(form));
	}

	@Test
	public void anotherTypeClearsTheChosenServiceBeforeCommit() {
		loginAs(2, 46, "13800000001");
		ServicesReservationActivity form = openBooking();
		chooseCleaningToday(form);
		pick(form, tap(form, R.id.reservation_style_Rl), 1);
		assertEquals("", text(form, R.id.service_style));
		form.findViewById(R.id.commit_reservationButton).performClick();
		assertEquals("未选择服务内容", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(form));
	}

	@Test
	public void anIncompleteProfileIsFilledInBeforeTheBooking() throws Exception {
		// Removing the home record of community 46 leaves the profile incomplete. Commit then
		// opens the profile form and passes it cate_id, product_id and reg_time, and submitting
		// that form both saves the home and stores the booking.
		backend.find("users", "user_id", 2).getJSONObject("homes").remove("46");
		loginAs(2, 46, "13800000001");
		ServicesReservationActivity form = openBooking();
		chooseCleaningToday(form);
		form.findViewById(R.id.commit_reservationButton).performClick();
		waitFor("the profile form", () -> shadowOf(form).peekNextStartedActivity() != null);
		Intent info = nextStarted(form);
		assertEquals(ServicesReservationInformationActivity.class.getName(), component(info));
		assertEquals(31, info.getIntExtra("cate_id", 0));
		assertEquals(3102, info.getIntExtra("product_id", 0));
		assertEquals(TODAY, info.getStringExtra("reg_time"));

		ServicesReservationInformationActivity profile = start(ServicesReservationInformationActivity.class, info);
		assertEquals("13800000001", text(profile, R.id.my_accountET));
		((TextView) profile.findViewById(R.id.my_nameET)).setText("李娜");
		((TextView) profile.findViewById(R.id.buildingET)).setText("5");
		// Name and building are filled but the unit is empty, so the unit check gives a toast and
		// nothing is submitted.
		profile.findViewById(R.id.commit_changeBtn).performClick();
		assertEquals("单元为空", ShadowToast.getTextOfLatestToast());
		((TextView) profile.findViewById(R.id.unitET)).setText("1");
		((TextView) profile.findViewById(R.id.numET)).setText("502");
		profile.findViewById(R.id.commit_changeBtn).performClick();

		waitForCommitTwo(profile);
		JSONObject home = backend.find("users", "user_id", 2).getJSONObject("homes").getJSONObject("46");
		assertEquals("李娜", home.getString("name"));
		assertEquals("502", home.getString("address_roomid"));
		JSONObject booking = backend.find("bookings", "service_time", TODAY);
		assertEquals(3102, booking.getInt("product_id"));
		assertEquals("李娜", booking.getString("user_name"));
		assertEquals("5", booking.getString("user_building"));
	}

	@Test
	public void myBookingsListPendingAndAcceptedOnTwoTabs() {
		loginAs(2, 46, "13800000001");
		BookingInquiryMainActivity main = start(BookingInquiryMainActivity.class);
		assertEquals("预约查询", text(main, R.id.titleTV));
		// Pager pages 0 (pending) and 1 (accepted) each hold their own list. The wait below needs
		// both adapters set, because each list loads separately.
		PullToRefreshListView pending = (PullToRefreshListView) main.pages.get(0).findViewById(R.id.reservationLv);
		PullToRefreshListView accepted = (PullToRefreshListView) main.pages.get(1).findViewById(R.id.reservationLv);
		waitFor("both lists", () -> pending.getRefreshableView().getAdapter() != null
				&& accepted.getRefreshableView().getAdapter() != null);
		drainStarted(main);
		assertEquals(1, rows(pending.getRefreshableView()).size());
		assertEquals("[保洁, 2025-06-15 20:00:00]", texts(rows(pending.getRefreshableView()).get(0)).toString());

		// Radio button 1 switches the pager to page 1.
		main.findViewById(R.id.radio_button1).performClick();
		assertEquals(1, main.pager.getCurrentItem());
		assertEquals(1, rows(accepted.getRefreshableView()).size());
		rows(accepted.getRefreshableView()).get(0).findViewById(R.id.reservation_Rl).performClick();
		Intent details = nextStarted(main);
		assertEquals(ReservationDialog.class.getName(), component(details));
		ReservationDialog dialog = start(ReservationDialog.class, details);
		assertEquals("已受理预约", text(dialog, R.id.reservation_titleTV));
		assertEquals("维修", text(dialog, R.id.reservation_styleTv));
		assertEquals("50.0元/次", text(dialog, R.id.reservation_moneyTv));
		assertEquals("赵师傅", text(dialog, R.id.staffTv));
		assertEquals("2025-06-02 14:00", text(dialog, R.id.timeTv));
		dialog.findViewById(R.id.reservation_numIv).performClick();
		assertDials(nextStarted(dialog), "010-62009032");

		// A pending booking's dialog shows the reason it is not yet accepted and hides the price
		// row.
		rows(pending.getRefreshableView()).get(0).findViewById(R.id.reservation_Rl).performClick();
		ReservationDialog waiting = start(ReservationDialog.class, nextStarted(main));
		assertEquals("未受理预约", text(waiting, R.id.reservation_titleTV));
		assertEquals("物业员工暂时繁忙", text(waiting, R.id.accept_reasonTv));
		assertEquals(View.GONE, waiting.findViewById(R.id.moneyRl).getVisibility());
	}

	/** Drags the wheel up by the given number of items, as a finger does. */
	private static void drag(WheelView wheel, int items) {
		// One item is taken as a fifth of the wheel's height, at least 1. Integer division comes
		// first: a 250-pixel wheel gives a step of 50, so a drag of 2 items moves from y=200 to
		// y=100. A wheel that is not laid out (height 0) gets a step of 1.
		float step = Math.max(1, wheel.getHeight() / 5);
		long t = SystemClock.uptimeMillis();
		// The finger starts lower and ends at 100, so it moves up, which advances the wheel by the
		// given number of items.
		float y = 100 + step * items;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	@Test
	public void timePickerReturnsTheWheelsHourAndMinuteToTheOrderForm() {
		loginAs(2, 46, "13800000001");
		Intent intent = new Intent(context(), OrderFormActivity.class);
		// The order form is started with an empty list of accounts as its "list" extra.
		intent.putExtra("list", new ArrayList<AccountInfo>());
		OrderFormActivity order = start(OrderFormActivity.class, intent);
		drainStarted(order);
		order.findViewById(R.id.my_timeLl).performClick();
		Intent pick = nextStarted(order);
		assertEquals(ShowTimePicker.class.getName(), component(pick));

		ShowTimePicker picker = start(ShowTimePicker.class, pick);
		int hour = picker.hourWheel.getCurrentItem();
		int minute = picker.minuteWheel.getCurrentItem();
		drag(picker.hourWheel, 2);
		drag(picker.minuteWheel, 50);
		// The expected text wraps around. Hour 23 dragged by 2 gives "01", and minute 30 dragged
		// by 50 gives "20".
		String expected = String.format("%02d:%02d", (hour + 2) % 24, (minute + 50) % 60);
		picker.findViewById(R.id.Rl_datetime_sure).performClick();
		assertTrue(picker.isFinishing());
		// The picker finishes with result code pickerStepOne and a result Intent aimed at
		// OrderFormActivity. The form is given both and writes the time into my_time.
		assertEquals(ShowTimePicker.pickerStepOne, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(OrderFormActivity.class.getName(), component(result));
		shadowOf(order).receiveResult(pick, ShowTimePicker.pickerStepOne, result);
		assertEquals(expected, text(order, R.id.my_time));
	}
}
