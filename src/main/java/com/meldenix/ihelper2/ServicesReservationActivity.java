/*
 * Books a property service in three choices. onCreate records today's year, 1-based month, day and
 * the month's length, builds the views and starts ServicesFetchThread with a progress dialog.
 * Choosing a reservation type returns under request code 1000 with result code 2000; it selects
 * that type's service items and workers and rebuilds the staff rows. Choosing a service returns
 * under result code 3000 and stores serviceId and price. ReservationtimeActivity returns under
 * request code 0 with result code 1 and sets selectedTime and the date labels. Commit needs all
 * three and then starts UserCheckThread.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.model.ServiceItem;
import com.meldenix.ihelper2.model.ServiceWorker;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServicesReservationActivity extends CommonActivity implements
		View.OnClickListener {

	// 日历时间相关
	private int today, currentYear, currentMonth, daysInMonth;
	
	String pendingStyle, pendingService, pendingDate, pendingTime;
	
	private TextView reservationStyleTv, serviceStyleTv, serviceMoneyTv,
			reservationTimeTv, reservationTimeDetailTv;
	private TextView staffNameTv, staffTimeTv;
	private View staffItemView;
	private RelativeLayout reservationStyleLayout, serviceStyleLayout,
			reservationTimeLayout;
	private LinearLayout staffContainer;
	private ImageView backButton, nextButton;
	private Button commitButton;

	/**
	 * reservationDate is shown in the main time line and reservationTime in the detail line
	 * beneath it.
	 */
	private String reservationDate, reservationTime;
	
	List<AppointmentType> reservationTypes;
	List<ServiceItem> serviceItems;
	private List<ServiceItem> selectedServiceItems;
	List<ServiceWorker> staffSlots;
	private List<ServiceWorker> selectedStaffSlots; 
	
	/**
	 * 0 marks "not chosen" for both ids; commit refuses while either is 0.
	 */
	int reservationTypeId = 0;
	int serviceId = 0;
	/**
	 * The empty string means no time chosen; only the date result branch changes it.
	 */
	String selectedTime = "";
	Handler handler = new ServicesReservationHandler(this);

	private boolean isCurrentMonth(int year, int month) {
		return (currentYear == year && currentMonth == month);
	}

	/**
	 * Matches only the month right after the current one within the same year: with currentMonth
	 * 5, month 6 of currentYear is true.
	 */
	private boolean isNextMonth(int year, int month) {
		return (currentYear == year && currentMonth + 1 == month);
	}

	// 距今天的天数，不在本月或下月时返回100
	private int daysUntil(int year, int month, int day) {
		if (isCurrentMonth(year, month)) {
			return day - today;
		} else if (isNextMonth(year, month)) {
			// Counts through the rest of this month into the next. Example: today 28, daysInMonth
			// 30 and next month's day 1 give 30 + 1 - 28 = 3.
			return daysInMonth + day - today;
		} 

		// Any value other than 0, 1 or 2 makes the date result branch show the raw strings, so
		// this value lands there.
		return 100;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.services_reservation);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);
		ActivityHelper.addReservationActivity(this);
		
		Date date = new Date();
		// M and d are not zero-padded, so the text between the first and last dash parses directly
		// as the month number, starting at 1 like the picked dates.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		String fullDate = sdf.format(date).trim().replace(" ", "");
		int first = fullDate.indexOf("-");
		int second = fullDate.lastIndexOf("-");

		currentYear = Integer.valueOf(fullDate.substring(0, first));
		currentMonth = Integer
				.valueOf(fullDate.substring(first + 1, second));
		// Day of month comes from Date.getDate in local time, while year and month come from the
		// formatted text.
		today = date.getDate();

		Calendar ca = Calendar.getInstance();// 获得当前日期
		// Length of the current month, for example 28 or 29 for February, which daysUntil uses to
		// count into the next month.
		daysInMonth = ca.getActualMaximum(Calendar.DAY_OF_MONTH);// 获取当前月份的天数
		
		initViews();
		// Created after initViews but before the load thread, so a tap on the type row before
		// anything is added shows the empty-list toast.
		reservationTypes = new ArrayList<AppointmentType>();
		loadReservationTypes();
		showProgressDialog(this, "正在加载");
	}
	
	private void initViews() {
		initTitle(false, "物业预约");
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);

		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);

		reservationStyleLayout = (RelativeLayout) findViewById(R.id.reservation_style_Rl);
		serviceStyleLayout = (RelativeLayout) findViewById(R.id.service_style_Rl);
		reservationTimeLayout = (RelativeLayout) findViewById(R.id.reservation_time_Rl);
		
		reservationStyleLayout.setOnClickListener(this);
		serviceStyleLayout.setOnClickListener(this);
		reservationTimeLayout.setOnClickListener(this);

		commitButton = (Button) findViewById(R.id.commit_reservationButton);
		commitButton.setOnClickListener(this);

		reservationStyleTv = (TextView) findViewById(R.id.reservation_style);
		serviceStyleTv = (TextView) findViewById(R.id.service_style);
		serviceMoneyTv = (TextView) findViewById(R.id.service_style_money);
		reservationTimeTv = (TextView) findViewById(R.id.reservation_time);
		reservationTimeDetailTv = (TextView) findViewById(R.id.reservation_time_detail);

		staffContainer = (LinearLayout) findViewById(R.id.reservation_staff_name_time);
	}
	
	private void loadReservationTypes(){
		Thread thread = new ServicesFetchThread(this);
		thread.start();
	}
	
	public void submitReservation(){
		Thread thread = new UserCheckThread(this);
		thread.start();
	}
	
	final void loadServiceItems(){
		Thread thread = new ReservationCommitThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.reservation_style_Rl) {
			if(reservationTypes.size() == 0){
				Toast.makeText(this, "无预约类型信息", Toast.LENGTH_SHORT).show();
			} else{
				showChoiceDialog(reservationTypes, 0);
			}
		} else if (v.getId() == R.id.service_style_Rl) {
			// selectedServiceItems is assigned only when a type result matches an entry in
			// reservationTypes. Each ServiceItem is wrapped in an AppointmentType carrying its id,
			// name and price so the same choice dialog can show it, with 1 as the second argument.
			if(reservationTypeId != 0){
				List<AppointmentType> temp = new ArrayList<AppointmentType>();
				for (int i = 0; i < selectedServiceItems.size(); i++) {
					AppointmentType re = new AppointmentType();
					re.setId(selectedServiceItems.get(i).getId());
					re.setStyle(selectedServiceItems.get(i).getName());
					re.setServicePrice(selectedServiceItems.get(i).getPrice());
					temp.add(re);
				}
				showChoiceDialog(temp, 1);
			} else {
				Toast.makeText(this, "请优先选择预约类型", Toast.LENGTH_SHORT).show();
			} 
		} else if (v.getId() == R.id.reservation_time_Rl) {
			// Request code 0 pairs with the result branch that checks for result code 1.
			startActivityForResult(new Intent(this,
					ReservationtimeActivity.class), 0);
		} else if (v.getId() == R.id.commit_reservationButton) {
			// Checked in order type, service, time; the first missing one produces the only toast.
			if(reservationTypeId == 0){
				Toast.makeText(this, "未选择预约类型", Toast.LENGTH_SHORT).show();
			} else if(serviceId == 0){
				Toast.makeText(this, "未选择服务内容", Toast.LENGTH_SHORT).show();
			}else if(selectedTime.equals("")){
				Toast.makeText(this, "未选择预约时间", Toast.LENGTH_SHORT).show();
			}else{
				submitReservation();
			}
		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishServiceActivities();
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);

		if (arg0 == 1000 && arg1 == 2000) {
			String typeName = arg2.getStringExtra("reservation_style");
			int newTypeId = arg2.getIntExtra("reservation_id", 0);
			// Switching to a different type clears the service choice. Example: type 3 with
			// service 7, then type 4, sets serviceId to 0 and blanks both labels; choosing type 3
			// again keeps service 7.
			if (newTypeId != reservationTypeId) {
				serviceId = 0;
				serviceStyleTv.setText("");
				serviceMoneyTv.setText("");
			}
			reservationTypeId = newTypeId;
			reservationStyleTv.setText(typeName);
			// The first type whose id matches wins, and the loop stops there.
			for (int i = 0; i < reservationTypes.size(); i++) {
				if(reservationTypes.get(i).getId() == reservationTypeId){
					selectedServiceItems = new ArrayList<ServiceItem>();
					selectedServiceItems = reservationTypes.get(i).getServiceItems();
					
					selectedStaffSlots = new ArrayList<ServiceWorker>();
					selectedStaffSlots = reservationTypes.get(i).getWorkers();
					
					// Old staff rows are removed first, so switching types does not stack rows;
					// one row is then inflated per worker with name and work time.
					staffContainer.removeAllViews();
					for (int j = 0; j < selectedStaffSlots.size(); j++) {
						staffItemView = View.inflate(this,
								R.layout.services_reservation_item, null);
						staffContainer.addView(staffItemView);
						staffNameTv = (TextView) staffItemView
								.findViewById(R.id.reservation_staff_name);
						staffTimeTv = (TextView) staffItemView
								.findViewById(R.id.reservation_staff_time);
						String staff = selectedStaffSlots.get(j).getName();
						String time = selectedStaffSlots.get(j).getWorktime();
						staffNameTv.setText(staff);
						staffTimeTv.setText(time);
					}
					break;
				}
			}
		} else if (arg0 == 1000 && arg1 == 3000) {
			serviceId = arg2.getIntExtra("product_id", 0);
			String serviceName = arg2.getStringExtra("service_style");
			// Price defaults to 0 when missing; float concatenation shows 25 as "25.0" before the
			// unit text.
			float price = arg2.getFloatExtra("price", 0f);
			serviceStyleTv.setText(serviceName);
			serviceMoneyTv.setText(price + "元/次");
		} else if(arg0 == 1000 && arg1 == 5000){
			finish();
		} else if (arg0 == 0 && arg1 == 1) {
			// 返回最终选中的日期和时间
			String date3 = arg2.getStringExtra("result");
			// Precondition: result must be non-null, since its length is read directly.
			String date4 = arg2.getStringExtra("result1");

			if (date3.length() > 0) {
				int dateInt;
				// The date is split at the first and last dash. A part missing because of a
				// missing dash becomes 0, and a non-numeric part makes Integer.valueOf throw
				// NumberFormatException.
				int first = date3.indexOf("-");
				int second = date3.lastIndexOf("-");
				int year = first > 0 ? Integer.valueOf(date3
						.substring(0, first)) : 0;
				int month = first > 0 && second > first ? Integer
						.valueOf(date3.substring(first + 1, second)) : 0;
				int day = second > 0 ? Integer.valueOf(date3
						.substring(second + 1)) : 0;
				// Example: today 28 in a 30-day month; a picked day 29 of this month gives 1, and
				// day 5 of next month gives 7.
				dateInt = daysUntil(year, month, day);

				// For 0, 1 or 2 days the main line shows 今天, 明天 or 后天 with date3 below it, and
				// result1 goes unused. Any other count shows date3 above result1.
				if (dateInt == 0) {
					reservationDate = "今天";
					reservationTime = date3;
				} else if (dateInt == 1) {
					reservationDate = "明天";
					reservationTime = date3;
				} else if (dateInt == 2) {
					reservationDate = "后天";
					reservationTime = date3;
				} else {
					reservationDate = date3;
					reservationTime = date4;
				}
				
				// Set from date3 in every branch, and it is this field that commit checks.
				selectedTime = date3;
				reservationTimeTv.setText(reservationDate);
				reservationTimeDetailTv.setText(reservationTime);
			}
		}
	}
}
