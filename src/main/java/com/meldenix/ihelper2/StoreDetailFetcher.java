/*
 * Requests store detail for BusinessDetailActivity's static store_id and user_id on a worker
 * thread and hands the outcome to activity.handler. Success sends the full ApiResponse as obj,
 * while failure sends only its message string.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

class StoreDetailFetcher extends Thread
{
   
   final BusinessDetailActivity activity;
   
   @Override
   public void run()
   {
      super.run();
      ApiResponse response = activity.ihelperApi.getStoreDetail(BusinessDetailActivity.store_id,
            BusinessDetailActivity.user_id);
      if (response.isSuccess())
      {
         Message msg = new Message();
         msg.what = MessageCode.SUCCESS;
         msg.obj = response;
         activity.handler.sendMessage(msg);
      }
      else
      {
         Message msg = new Message();
         msg.what = MessageCode.FAILURE;
         msg.obj = response.getMessage();
         activity.handler.sendMessage(msg);
      }
   }
   
   StoreDetailFetcher(BusinessDetailActivity businessdetailactivity)
   {
      super();
      activity = businessdetailactivity;
   }
}
