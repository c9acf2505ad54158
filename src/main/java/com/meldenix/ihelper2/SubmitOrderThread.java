package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon lookup run off the UI thread. On success couponHandler receives the whole response as
 * SECOND_SUCCESS, and on failure it receives only the message text as SECOND_FAILURE.
 */
class SubmitOrderThread extends Thread {
	final OrderFormActivity	activity	;
	SubmitOrderThread( OrderFormActivity	activity )
	{
		super();
		this.activity=activity;
	}

	@Override
	public void run() {
		super.run();
		
		List<AccountInfo> subList = new ArrayList<AccountInfo>();
		for (int i = 0; i < activity.goodsItems.size(); i++) {
			if(activity.goodsItems.get(i).getCount()!=0)
			{
				subList.add(activity.goodsItems.get(i));
			}
		}
		// Sends every goods row, including rows with count 0.
		ApiResponse resp = activity.ihelperApi.getCoupon(OrderFormActivity.user_id,
				OrderFormActivity.store_id, 
				activity.goodsItems);
		if(resp.isSuccess()){
	    	Message msg=new Message();
	    	msg.what=RequestCodes.SECOND_SUCCESS;
	    	msg.obj = resp;
	    	activity.couponHandler.sendMessage(msg);
	    }else{
	    	Message msg=new Message();
	    	msg.what=RequestCodes.SECOND_FAILURE;
	    	msg.obj = resp.getMessage();
	     	activity.couponHandler.sendMessage(msg);
	    }
	}

}
