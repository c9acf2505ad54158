package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * Loads the trade records of the card cardNo / cardMobile off the UI thread.
 */
class AccountDetailLoadThread extends Thread
{
  final AccountDetailDSActivity activity;

  AccountDetailLoadThread(AccountDetailDSActivity paramAccountDetailDSActivity)
  {
    activity = paramAccountDetailDSActivity;
  }

  @Override
  public void run()
  {
    super.run();
    ApiResponse localApiResponse = activity.nfcKaApi.queryTradeRecords(activity, activity.cardNo, activity.cardMobile);
    // Failure sends only the message and success the whole ApiResponse. The handler's casts
    // must follow this.
    if (!localApiResponse.isSuccess())
    {
      Message localMessage2 = new Message();
      localMessage2.what = RequestCodes.ACTION_SUCCESS;
      localMessage2.obj = localApiResponse.getMessage();
      activity.handler.sendMessage(localMessage2);
      return;
    }
    Message localMessage1 = new Message();
    localMessage1.what = RequestCodes.ACTION_FAILURE;
    localMessage1.obj = localApiResponse;
    activity.handler.sendMessage(localMessage1);
  }
}
