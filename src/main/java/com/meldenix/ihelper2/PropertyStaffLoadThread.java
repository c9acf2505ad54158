/*
 * Fetches the staff for the activity's com_id off the UI thread and posts the result to the
 * activity's handler: QUERY_SUCCESS with the whole ApiResponse, QUERY_FAILURE with only its
 * message string, which matches the casts PropertyStaffHandler applies to msg.obj.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 查询物业员工线程
 *
 */
class PropertyStaffLoadThread extends Thread{
	final PropertyStaffActivity activity;
	
	PropertyStaffLoadThread(PropertyStaffActivity propertyStaffActivity) {
		this.activity = propertyStaffActivity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse response = activity.ihelperApi.getStoreWorkers(activity.com_id);
		if(response.isSuccess()){ //查询物业员工成功
			//在UI线程中更新数据
			Message msg1 = new Message();
			msg1.what = RequestCodes.QUERY_SUCCESS;
			msg1.obj = response;
			activity.handler.sendMessage(msg1);

		} else{ //查询物业员工失败
			Message msg2 = new Message();
			msg2.what = RequestCodes.QUERY_FAILURE;
			msg2.obj = response.getMessage();
			activity.handler.sendMessage(msg2); //在主界面上显示错误信息
		}
	}
	
}
