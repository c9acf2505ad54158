/*
 * Fetches the user's ad list on a background thread and posts the outcome to the activity's
 * handler, PersonalHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

class PersonalLoadThread extends Thread
{
  final CouponPersonalActivity activity;

  PersonalLoadThread(CouponPersonalActivity paramCouponPersonalActivity)
  {
    activity = paramCouponPersonalActivity;
  }

  @Override
  public void run()
  {
    super.run();
    // The user id is read from a static field on CouponPersonalActivity, so it must be set before
    // this thread starts.
    ApiResponse localApiResponse = activity.ihelperApi.getMyAdList(CouponPersonalActivity.user_id);
    // Success posts MSG_SUCCESS with the whole ApiResponse; failure posts MSG_FAILURE with only
    // the message string, which is how PersonalHandler casts obj.
    if (localApiResponse.isSuccess())
    {
      Message localMessage2 = new Message();
      localMessage2.what = RequestCodes.MSG_SUCCESS;
      localMessage2.obj = localApiResponse;
      activity.handler.sendMessage(localMessage2);
      return;
    }
    Message localMessage1 = new Message();
    localMessage1.what = RequestCodes.MSG_FAILURE;
    localMessage1.obj = localApiResponse.getMessage();
    activity.handler.sendMessage(localMessage1);
  }
}
