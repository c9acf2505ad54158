/*
 * Collects only the goods rows with a non-zero count and sends them to createStoreMenuOrder with
 * the contact, pickup, note, payment and coupon fields held by OrderFormActivity. The user, store,
 * mobile and community ids are static fields of that activity. The other values are instance
 * fields read when the thread runs.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits the order off the UI thread. checkHandler receives the whole response as SUCCESS, or
 * only the message string as FAILURE.
 */
class SubmitOrderWithPaymentThread extends Thread {
	final OrderFormActivity	activity	;
	SubmitOrderWithPaymentThread( OrderFormActivity	activity )
	{
		super();
		this.activity=activity;
	}

	@Override
	public void run() {
		
		super.run();
		
		List<AccountInfo> subList =  new ArrayList<AccountInfo>();
		 
		// Rows with count 0 are left out. For example, counts 2, 0 and 1 send two rows.
		for (int i = 0; i < activity.goodsItems.size(); i++) {
			if(activity.goodsItems.get(i).getCount()!=0)
			{
				subList.add(activity.goodsItems.get(i));
			}
		}

		// couponNo and couponPrice are read now, so a coupon that DecreaseQuantityListener cleared
		// before this point is not sent.
		ApiResponse resp  = activity.ihelperApi.createStoreMenuOrder(OrderFormActivity.user_id,
				OrderFormActivity.store_id,
				OrderFormActivity.mobile, 
				subList,
				activity.consignee, 
				activity.phone,
				activity.address, 
				activity.pickupTime,
				activity.note,  
				activity.payType,
				OrderFormActivity.com_id,
				activity.couponNo,
				activity.couponPrice);
		
		if(resp.isSuccess()){
	    	Message msg=new Message();
	    	msg.what=RequestCodes.SUCCESS;
	    	msg.obj = resp;
	    	activity.checkHandler.sendMessage(msg);
	    }else{
	    	Message msg=new Message();
	    	msg.what=RequestCodes.FAILURE;
	    	String result = resp.getMessage();
	    	msg.obj = result;
	    	activity.checkHandler.sendMessage(msg);
	    }
	}

}
