/*
 * Background thread that loads the community detail for MainActivity's static user_id and com_id
 * and posts it to communityHandler. Success sends the whole ApiResponse as SUCCESS; failure sends
 * only its message string as FAILURE, so the handler must cast obj by the what code.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class StoreDataFetchThread
        extends Thread
{
  final MainActivity activity;

  StoreDataFetchThread(MainActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    super.run();
    ApiResponse response = activity.ihelperApi.getCommunityDetail(MainActivity.user_id, MainActivity.com_id);
    if (response.isSuccess())
    {
      Message successMessage = Message.obtain();
      successMessage.what = RequestCodes.SUCCESS;
      successMessage.obj = response;
      activity.communityHandler.sendMessage(successMessage);
    }
    else
    {
      Message failureMessage = Message.obtain();
      failureMessage.what = RequestCodes.FAILURE;
      failureMessage.obj = response.getMessage();
      activity.communityHandler.sendMessage(failureMessage);
    }
  }
}
