package com.meldenix.ihelper2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.wheelview.WheelView;
import com.meldenix.ihelper2.wheelview.NumericWheelAdapter;

import java.util.Calendar;

/**
 * Shows hour and minute wheels, both cyclic, set to the current time, with confirm and cancel
 * handlers that receive this activity. The hour wheel spans 0–23 and the minute wheel 0–59, so an
 * item index equals the value it shows. Text size is derived from screen density, and onClick is
 * empty because the buttons use their own listeners.
 */
public class ShowTimePicker extends CommonActivity{
    /**
     * Static, so a value set through setContext is shared by every instance of this class.
     */
    public static Context context;  
    public void setContext(Context context){  
        ShowTimePicker.context = context;  
    }  
    WheelView hourWheel;
    WheelView minuteWheel;
    public static int pickerStepOne = 5;
    public static int pickerStepTwo = 4;
    public static int pickerStepThree = 6;
    
    /**
     * 时间选择
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {  
    	super.onCreate(savedInstanceState);  
        ActivityHelper.addActivity(this);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        setContentView(R.layout.time_layout);  
        initPicker();
    }

    /* (non-Javadoc)
	 * @see com.meldenix.ihelper2.CommonActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
	}

	private void initPicker() {  
    	initWheels();
    }
	
	private void initWheels() {    	
		// Reads the device's local time once, when the wheels are built.
		Calendar c = Calendar.getInstance();
		int curHour = c.get(Calendar.HOUR_OF_DAY);
		int curMinute = c.get(Calendar.MINUTE);
		hourWheel = (WheelView) findViewById(R.id.hour);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setCyclic(true);
		hourWheel.setLabel("时");
		// At 14:37, for example, the hour wheel selects index 14 and the minute wheel, below,
		// selects index 37.
		hourWheel.setCurrentItem((curHour));
		
		minuteWheel = (WheelView) findViewById(R.id.minute);
		minuteWheel.setVisibility(View.VISIBLE);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		// Cyclic wheels wrap, so scrolling past 59 comes back to 0.
		minuteWheel.setCyclic(true);    
		minuteWheel.setLabel("分");
		minuteWheel.setCurrentItem((curMinute));   
		
		float scale = getResources().getDisplayMetrics().density;
		// Converts 18 density-independent units to pixels and truncates: density 2.0 gives 36, and
		// 1.5 gives 27.
		int textSize = (int) (scale * 18.0F);
		hourWheel.textSize = textSize;
		minuteWheel.textSize = textSize;
		
		RelativeLayout surebtn = (RelativeLayout) findViewById(R.id.Rl_datetime_sure);
		TextView canclebtn = (TextView) findViewById(R.id.Tv_datetime_cancel);
		surebtn.setOnClickListener(new TimePickerConfirmListener(this));
		canclebtn.setOnClickListener(new TimePickerCancelListener(this));
	}
}
