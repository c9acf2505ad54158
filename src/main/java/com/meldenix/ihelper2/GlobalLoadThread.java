/*
 * Fetches the store's global coupons on a background thread and posts the outcome to the
 * activity's handler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

class GlobalLoadThread extends Thread
{
  final CouponGlobalActivity activity;

  GlobalLoadThread(CouponGlobalActivity paramCouponGlobalActivity)
  {
    activity = paramCouponGlobalActivity;
  }

  @Override
  public void run()
  {
    super.run();
    // The call returns its response directly and so waits for it, which is why it runs on this
    // thread rather than the UI thread.
    ApiResponse localApiResponse = activity.ihelperApi.getGlobalCoupons(activity.storeId, 0);
    // Success posts ACTION_SUCCESS with the whole ApiResponse; failure posts ACTION_FAILURE with
    // only its message string, and the handler must cast obj to match.
    if (localApiResponse.isSuccess())
    {
      Message localMessage2 = new Message();
      localMessage2.what = RequestCodes.ACTION_SUCCESS;
      localMessage2.obj = localApiResponse;
      activity.handler.sendMessage(localMessage2);
      return;
    }
    Message localMessage1 = new Message();
    localMessage1.what = RequestCodes.ACTION_FAILURE;
    localMessage1.obj = localApiResponse.getMessage();
    activity.handler.sendMessage(localMessage1);
  }
}
