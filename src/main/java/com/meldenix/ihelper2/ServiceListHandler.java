/*
 * Applies the service list result to ZzServiceSanjiActivity. A failure carries a string that is
 * toasted after the dialog closes. A success carries an ApiResponse whose data is a JSON array
 * string, parsed into a fresh items list before setupList runs.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.ServiceItem2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务类型列表Handler
 */
class ServiceListHandler extends Handler
{
	final ZzServiceSanjiActivity activity;
	
	ServiceListHandler(ZzServiceSanjiActivity zzservicesanjiactivity){
		activity = zzservicesanjiactivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == RequestCodes.LOAD_FAILURE)
		{
			activity.dismissDialog();

			String errorMessage = (String)msg.obj;
			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
		}
		else if (msg.what == RequestCodes.LOAD_SUCCESS)
		{
			ApiResponse response = (ApiResponse)msg.obj;
			
			// For data [{"ser_name":"A","ser_id":3}] the loop builds one item named A with id 3.
			String returnData = (String)response.getData();
			System.out.println("returnData:"+returnData);
			
			try
			{
				JSONArray array = new JSONArray(returnData);
				
				// If the array text itself fails to parse, the old items stay. If a later element
				// fails, items holds only the entries parsed before it.
				activity.items = new ArrayList<ServiceItem2>();
				
				int length = array.length();
				for (int pos = 0; pos < length; pos++)
				{
					ServiceItem2 item = new ServiceItem2();
					
					JSONObject json = array.getJSONObject(pos);
					String item_name = JsonUtil.getString(json,"ser_name");	
					int ser_id = JsonUtil.getInt(json,"ser_id",0); 	
					item.setName(item_name);
					item.setId(ser_id);
					 
					activity.items.add(item);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The dialog closes and setupList runs even when parsing threw.
			activity.dismissDialog();
			activity.setupList();
		}
	}
}
