/*
 * Runs the court booking screen: three header bars open a court list, a date calendar and a
 * session list under themselves, and a confirm button checks the picks. All three share one lazily
 * created CourtBookingPopup fed with the sample rows from loadCourts. Picks arrive through
 * CourtSelectionListener, which fills the selected fields; a valid confirm posts message 2 to
 * CourtBookingHandler, which shows them and opens the user info screen. Each arrow image turns to
 * 90 degrees while its popup is open and back to 0 when it closes.
 */
package com.meldenix.ihelper2.J_courtbooking.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.J_courtbooking.popup.CourtBookingPopup;
import com.meldenix.ihelper2.J_courtbooking.popup.PopupSelectionListener;
import com.meldenix.ihelper2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CourtBookingActivity extends CommonActivity {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.court_booking_place_Rl:
                //场馆选择按钮点击事件处理
                togglePlaceList();
                break;

            case R.id.court_booking_place_R2:
                //时间选择按钮点击事件处理
                toggleTimeList();
                break;

            case R.id.court_booking_place_R3:
                //预约场次按钮点击事件处理
                toggleOrderList();
                break;

            case R.id.court_booking_confirm:
                //预约按钮点击事件处理
                if (isBookingValid()) {
                    // Message 2 makes the handler show the picks in a toast and start the user
                    // info screen.
                    handler.sendEmptyMessage(2);
                } else {
                    Toast.makeText(getApplicationContext(),"球场信息有误",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shared by all three toggles; the court and session lists use the same window and the same
     * shown flag.
     */
    private CourtBookingPopup bookingPopup;
    //球场列表
    private List<Map<String, Object>> courts;
    //选择了场馆且还未取消
    String selectedCourt;
    /**
     * Set by CourtSelectionListener and null until the matching item is picked.
     */
    String selectedPrice;
    String selectedTime;
    String selectedOrder;

    //3个下拉列表的箭头
    ImageView choiceArrow, orderArrow, timeArrow;


    //项被选中后的事件监听器
    private PopupSelectionListener popupListener = new CourtSelectionListener(this);


    //针对UI部件的消息处理器
    Handler handler = new CourtBookingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.courtbooking);

        //初始化箭头
        choiceArrow = (ImageView) findViewById(R.id.court_choice_img);
        orderArrow = (ImageView) findViewById(R.id.court_order_img);
        timeArrow = (ImageView) findViewById(R.id.court_time_img);

        //初始化按钮
        RelativeLayout placeRL = (RelativeLayout) findViewById(R.id.court_booking_place_Rl);
        placeRL.setOnClickListener(this);
        RelativeLayout timeRL = (RelativeLayout) findViewById(R.id.court_booking_place_R2);
        timeRL.setOnClickListener(this);
        RelativeLayout orderRL = (RelativeLayout) findViewById(R.id.court_booking_place_R3);
        orderRL.setOnClickListener(this);
        Button confirmButton = (Button) findViewById(R.id.court_booking_confirm);
        confirmButton.setOnClickListener(this);

        //初始化标题
        initTitle(false, "球场预订");

        //加载场馆列表
        loadCourts();
    }

    /**
     * For i = 3 the price string is "球场30", which extractNumber later reduces to "30"; playNum
     * holds the current Date's toString.
     */
    private void loadCourts() { //这里模拟球场信息的加载
        courts = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("court", "球场" + i);
            map.put("price", "球场" + i * 10);
            map.put("playNum", "" + new Date());
            courts.add(map);
        }
    }

    //场馆选择列表的开关处理
    private void togglePlaceList() {
        if (bookingPopup == null) {
            bookingPopup = new CourtBookingPopup(this, courts);
        }
        // The court and session lists share this flag, so with the session list open, a tap here
        // only closes it and resets the court arrow, leaving the session arrow at 90.
        if (bookingPopup.isPlaceShowing()) {
            bookingPopup.hidePlace();
            choiceArrow.setRotation(0);
            bookingPopup.setPlaceShowing(false);
        } else {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.court_booking_place_Rl);
            // Builds a court list only when no list window exists, which holds after hidePlace or
            // a row tap.
            bookingPopup.showPlaceList("court");  //显示球场预定列表
            bookingPopup.showPlace(rl);
            choiceArrow.setRotation(90f);
            orderArrow.setRotation(0);
            bookingPopup.setPlaceShowing(true);
            // Set on every open; the same listener serves all three popups.
            bookingPopup.setListener(popupListener);
        }
    }

    //时间选择日历的开关处理
    private void toggleTimeList() {
        if (bookingPopup == null) {
            bookingPopup = new CourtBookingPopup(this, courts);
        }
        // The calendar has its own flag, so it can be open at the same time as a list.
        if (bookingPopup.isCalendarShowing()) {
            bookingPopup.hideCalendar();
            timeArrow.setRotation(0);
            bookingPopup.setCalendarShowing(false);
        } else {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.court_booking_place_R2);
            bookingPopup.showCalendar();
            timeArrow.setRotation(90f);
            bookingPopup.showCalendarBelow(rl);
            bookingPopup.setListener(popupListener);
            bookingPopup.setCalendarShowing(true);
        }
    }

    //预约场次列表的开关处理
    final void toggleOrderList() {
        if (bookingPopup == null) {
            bookingPopup = new CourtBookingPopup(this, courts);
        }
        // Same shared flag as togglePlaceList: with the court list open, this closes it and resets
        // only the session arrow.
        if (bookingPopup.isPlaceShowing()) {
            bookingPopup.hidePlace();
            orderArrow.setRotation(0);
            bookingPopup.setPlaceShowing(false);
        } else {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.court_booking_place_R3);
            bookingPopup.showPlaceList("playNum");
            bookingPopup.showPlace(rl);
            orderArrow.setRotation(90f);
            choiceArrow.setRotation(0);
            bookingPopup.setPlaceShowing(true);
            bookingPopup.setListener(popupListener);
        }
    }

    //判断是否需要确认 页面需要1时间不能为空，2场馆不能为空，3场次不能为空
    private boolean isBookingValid() {
        // True only when court, session and time are all non-null; the price is not checked.
        if (selectedCourt == null || selectedOrder == null || selectedTime == null)
            return false;
        if (selectedCourt != null && selectedTime != null)
            return true;
        return false;
    }


}
