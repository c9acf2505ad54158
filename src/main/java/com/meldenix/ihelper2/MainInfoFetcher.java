/*
 * Requests the store template for BusinessMainActivity's static store_id, user_id and com_id on a
 * worker thread and posts the outcome to activity.handler. Success puts the whole ApiResponse in
 * obj, and failure puts only the message text, so receivers must check what before casting obj.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.MessageCode;

class MainInfoFetcher extends Thread
{
   
   final BusinessMainActivity activity;
   
   @Override
   public void run()
   {
      super.run();
      ApiResponse response = activity.ihelperApi.getStoreTemplate(BusinessMainActivity.store_id, BusinessMainActivity.user_id,
            BusinessMainActivity.com_id);
      if (response.isSuccess())
      {
    	  // Message.obtain takes a Message from the shared pool rather than allocating a new one.
    	  Message message = Message.obtain();
    	  message.what = MessageCode.SUCCESS;
          message.obj = response;
          activity.handler.sendMessage(message);
      }
      else
      {
    	  Message message = Message.obtain();
    	  message.what = MessageCode.FAILURE;
          message.obj = response.getMessage();
          activity.handler.sendMessage(message);
      }
   }
   
   MainInfoFetcher(BusinessMainActivity businessmainactivity)
   {
      super();
      activity = businessmainactivity;
   }
}
