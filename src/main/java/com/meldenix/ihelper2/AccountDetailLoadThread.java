package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;

/**
 * Loads account details for accountNo and detailType off the UI thread.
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
    ApiResponse localApiResponse = activity.nfcKaApi.getAccountDetail(activity, activity.accountNo, activity.detailType);
    // Reversed from the list threads: success sends only the message and failure the whole
    // ApiResponse. The handler's casts must follow this.
    if (localApiResponse.isSuccess())
    {
      Message localMessage2 = new Message();
      localMessage2.what = RequestCodes.MSG_SUCCESS;
      localMessage2.obj = localApiResponse.getMessage();
      activity.handler.sendMessage(localMessage2);
      return;
    }
    Message localMessage1 = new Message();
    localMessage1.what = RequestCodes.MSG_FAILURE;
    localMessage1.obj = localApiResponse;
    activity.handler.sendMessage(localMessage1);
  }
}
