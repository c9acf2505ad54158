/*
 * Runs on the UI thread to handle results from the staff loading thread. On failure it closes the
 * wait dialog and toasts the error message. On success it toasts the server message, parses the
 * JSON array into a fresh staffList of ServiceWorker objects, then closes the dialog and calls
 * initList to show them.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ServiceWorker;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收物业员工线程的消息，并分类处理
 *
 */
class PropertyStaffHandler extends Handler{
	final PropertyStaffActivity activity;

	PropertyStaffHandler(PropertyStaffActivity propertyStaffActivity) {
		this.activity = propertyStaffActivity;
	}

	@Override
	public void handleMessage(Message msg){
		if (msg.what == RequestCodes.QUERY_FAILURE) { //查询物业员工失败
			activity.dismissDialog();
			String errorMsg = (String) msg.obj;
			//显示错误提示
			
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			
		} else if (msg.what == RequestCodes.QUERY_SUCCESS){ //查询物业员工成功
			
			ApiResponse pData = (ApiResponse) msg.obj;
			String message = pData.getMessage();
			
			//提示
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			
			String returnData = (String) pData.getData();
			System.out.println("returnData:" + returnData);

			try {
				JSONArray array = new JSONArray(returnData);
				// staffList is replaced rather than appended to, so each successful query discards
				// earlier results, and an empty array yields an empty list.
				activity.staffList =new ArrayList<ServiceWorker>();
				for(int i = 0, size = array.length(); i < size; i++){
					JSONObject object = array.getJSONObject(i);
					ServiceWorker staff = new ServiceWorker();
					
					String name = JsonUtil.getString(object, "name");
					String phone = JsonUtil.getString(object, "phone");
					String worktime = JsonUtil.getString(object, "worktime");
					String job = JsonUtil.getString(object, "job");
					String imgUrl = JsonUtil.getString(object, "img_url");
					
					staff.setImageUrl(imgUrl);
					staff.setName(name);
					staff.setJob(job);
					staff.setPhone(phone);
					staff.setWorktime(worktime);
				

					activity.staffList.add(staff);
				}
			} catch (JSONException e) {
				// On a parse error, staff parsed before the bad entry stay in staffList, and if
				// the array itself fails to parse, staffList keeps its previous value. In both
				// cases the dialog is still closed and initList still runs below.
				e.printStackTrace();
			}
			
			//关闭等待对话框
			activity.dismissDialog();
			
			//给listview显示相关内容
			activity.initList();
		}
	}
}
