/*
 * Runs the property detail lookup off the UI thread and reports the outcome to the activity's
 * uiHandler as a Message: QUERY_SUCCESS carries the whole ApiResponse, QUERY_FAILURE carries only
 * its message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 查询物业详情线程
 *
 */
class PropertyDetailLoadThread extends Thread{
	final PropertyDetailActivity activity;
	
	PropertyDetailLoadThread(PropertyDetailActivity propertyDetailActivity) {
		this.activity = propertyDetailActivity;
	}

	@Override
	public void run() {
		super.run();

		// store_id and user_id are read from the activity when run starts, so they must be set
		// before the thread is started.
		ApiResponse response = activity.ihelperApi.getStoreDetail(activity.store_id,activity.user_id);
		if(response.isSuccess()){ //查询物业成功
			//在UI线程中更新数据
			Message msg1 = new Message();
			msg1.what = RequestCodes.QUERY_SUCCESS;
			msg1.obj = response;
			activity.uiHandler.sendMessage(msg1);

		} else{ //查询物业失败
			Message msg2 = new Message();
			msg2.what = RequestCodes.QUERY_FAILURE;
			msg2.obj = response.getMessage();
			activity.uiHandler.sendMessage(msg2); //在主界面上显示错误信息
		}
	}
	
}
