/*
 * A date-picker page. onCreate sets the layout, registers the page as an activity and a sub-page,
 * wires the back and home buttons, and shows the current year and month in the header. The
 * ZCalendar is sized to three fifths of the screen height, and its day-click and position
 * listeners are built with this activity; the position listener also gets the header TextView.
 * startDate and endDate begin as empty strings.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ZCalendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * @description 时间选择界面
 *
 */
public class ReservationtimeActivity extends CommonActivity{

	private ImageView goBackImage;  //返回按钮
	private ImageView nextImage;  //主页按钮
	String startDate="",endDate="";
	/**
	 * Activity 生命周期方法(当Activity第一次被创建的时候调用)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_time);
		ActivityHelper.addActivity(this);
		ActivityHelper.addSubPage(this);
		initTitle(false, "选择日期");
		//设置返回按钮
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		//设置主页按钮
		nextImage = (ImageView) findViewById(R.id.nextIv);	
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Full display height in pixels, read from the default display's metrics.
		int screenHeight=dm.heightPixels;
		
		TextView topText = (TextView) findViewById(R.id.Top_Date);
		Calendar today = Calendar.getInstance(Locale.CHINA);
		String s = today.get(Calendar.YEAR) + "年"
				+ (today.get(Calendar.MONTH) + 1) + "月";
		topText.setTextColor(Color.WHITE);
		topText.setText(s);
		
		// 日历高度取屏幕高度的3/5
		ZCalendar view=(ZCalendar)findViewById(R.id.kCalendar1);
		ViewGroup.LayoutParams params=view.getLayoutParams();
		// Multiplying before dividing keeps integer math from truncating 3/5 to 0. Example: 1920 ×
		// 3 / 5 = 1152 px.
		params.height=screenHeight*3/5;
		view.setLayoutParams(params);
		view.setOnDayClickListener(new ReservationTimeListener(this));
		view.setOnPositionSelectedListener(new DatePickerCallback(this, topText));
	}

	/**
	 * 响应用户点击事件
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.goBackIv){ 
			finish();
		}
		
		else if(v.getId()==R.id.nextIv){ 
			 // Hands control to ActivityHelper.backToMainPage instead of just finishing this page.
			 ActivityHelper.backToMainPage();
		}
	}
}
