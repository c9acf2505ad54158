/*
 * Reacts on the handler's thread to the order form's pay-method fetch. An error becomes a toast.
 * Data is parsed as JSON to set couponExtra and rebuild payMethods. If any offered method remains,
 * the first one's name is shown, a progress dialog opens and loadDiscount starts the next step.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.PayMethod;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderFormHandler extends Handler {
	final OrderFormActivity	activity	;
	OrderFormHandler( OrderFormActivity	activity )
	{
		super();
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == RequestCodes.RESULT_ERROR){
			String msgs=(String) msg.obj;
			Toast.makeText(activity, msgs, Toast.LENGTH_SHORT).show();
		}
		else if(msg.what == RequestCodes.RESULT_DATA){
			ApiResponse resp=(ApiResponse)msg.obj;
			String returnData=(String)resp.getData();
			System.out.println("returnData:"+returnData);
			try {
				JSONObject json=new JSONObject(returnData);
				activity.couponExtra=JsonUtil.getString(json, "order_confirm_desc");
				JSONArray jsonArray = json.getJSONArray("pay_method");
				activity.payMethods=new ArrayList<PayMethod>();
				for (int i=0; i <jsonArray.length(); i++) 
				{
					// Each pay_method entry is a two-element array: the code first, then the
					// display name. A non-string element makes the cast throw ClassCastException.
					JSONArray itemObject = (JSONArray) jsonArray.get(i);
					String item0=(String) itemObject.get(0);
					String item1=(String) itemObject.get(1);
					PayMethod method=new PayMethod();
					method.setCode(item0);
					method.setName(item1);
					activity.payMethods.add(method);
				}
				
				// pay methods with code 0 are not offered
				for(int i =0;i<activity.payMethods.size();i++)
				{
					// Stepping i back after a removal keeps the following entry from being
					// skipped. For example, codes "0", "0", "1" leave only "1". A non-numeric code
					// throws NumberFormatException, which the JSONException catch does not handle.
					if(Integer.parseInt(activity.payMethods.get(i).getCode())==0)
					{
						activity.payMethods.remove(i);
						i--;
					}
				}
				
				// With no offered methods left, the pay text, the dialog and the discount load are
				// all untouched.
				if(activity.payMethods.size()>0)
				{
					activity.payText.setText(activity.payMethods.get(0).getName());
					
					
					activity.showProgressDialog(activity, "正在获取折扣");
					
					activity.loadDiscount();
				}
				
			} catch (JSONException e) {
				// On a parse failure the exception is only logged, and payMethods may be left
				// partly filled.
				e.printStackTrace();
			}
			
			
		}
	}

}
