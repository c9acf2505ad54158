/*
 * Asks checkOrder, on a worker thread, to check the user's goods list before ordering.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods check run off the UI thread. Both outcomes post only the server message string to
 * checkHandler, as SECOND_SUCCESS or SECOND_FAILURE.
 */
class SubmitSimpleOrderThread extends Thread {
	final OrderFormActivity	activity	;
	SubmitSimpleOrderThread( OrderFormActivity	activity )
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
		// The full goodsItems list, including rows with count 0, is what checkOrder receives.
		ApiResponse resp  = activity.ihelperApi.checkOrder(OrderFormActivity.user_id, activity.goodsItems);
		if(resp.isSuccess()){
	    	// Message.obtain takes a message from Android's pool rather than allocating a new one.
	    	Message msg=Message.obtain();
	    	msg.what=RequestCodes.SECOND_SUCCESS;
	    	String result = resp.getMessage();
	    	msg.obj = result;
	    	// checkHandler also receives SUCCESS and FAILURE from SubmitOrderWithPaymentThread, so
	    	// it tells the two threads apart only by the what code.
	    	activity.checkHandler.sendMessage(msg);
	    }else{
	    	Message msg=Message.obtain();
	    	msg.what=RequestCodes.SECOND_FAILURE;
	    	String result = resp.getMessage();
	    	msg.obj = result;
	     	activity.checkHandler.sendMessage(msg);
	    }
	}

}
