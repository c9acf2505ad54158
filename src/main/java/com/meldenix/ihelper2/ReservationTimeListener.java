/*
 * When a day on the reservation calendar is clicked, stores the day's title and detail as the
 * start and end dates. It then returns them to the caller under "result" and "result1" and
 * finishes the activity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;

import com.meldenix.ihelper2.util.DayInfo;
import com.meldenix.ihelper2.util.OnDayClickListener;

class ReservationTimeListener implements OnDayClickListener {
	
	final ReservationtimeActivity activity;

	ReservationTimeListener(ReservationtimeActivity reservationtimeActivity) {
		this.activity = reservationtimeActivity;
	}

	@Override
	public void onDayClick(int paramInt1, int paramInt2, DayInfo paramDayInfo) {
		
		this.activity.startDate = paramDayInfo.title;
		this.activity.endDate = paramDayInfo.detail;
		
        // 把选中的日期返回给调用方并关闭页面
        Intent intent = new Intent();
        intent.putExtra("result", this.activity.startDate);
        intent.putExtra("result1", this.activity.endDate);
  
        // The result code is 1, not RESULT_OK, which is -1, so the caller must check for 1.
        this.activity.setResult(1, intent);
        
        this.activity.finish();
	}
}
