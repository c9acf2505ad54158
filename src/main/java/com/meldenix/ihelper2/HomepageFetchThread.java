/*
 * Background thread that fetches the homepage store-ad list and posts the result to
 * announceHandler. Success sends the ApiResponse as NOTICE; failure sends only the error message
 * string as DONE. It reads MainActivity's static ids and coordinates, which must be set before the
 * thread starts.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

class HomepageFetchThread
        extends Thread
{
  final MainActivity activity;

  HomepageFetchThread(MainActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    super.run();
    ApiResponse response = null;
    // Only com_id 1 sends the coordinates, converted to strings; other communities send empty
    // strings.
    if (MainActivity.com_id == 1)
     response = activity.ihelperApi.getStoreAdList(MainActivity.com_id, MainActivity.user_id, 0, MainActivity.longitude+"", MainActivity.latitude+"", "homepage");
    else
     response = activity.ihelperApi.getStoreAdList(MainActivity.com_id, MainActivity.user_id, 0, "", "", "homepage");
    if (response.isSuccess())
    {
      Message successMessage = Message.obtain();
      successMessage.what = RequestCodes.NOTICE;
      successMessage.obj = response;
      // NOTICE fills the recommend list and DONE clears it; MainColumnTraceThread's SUCCESS and
      // FAILURE on the same handler are ignored there.
      activity.announceHandler.sendMessage(successMessage);
    }
    else
    {
      Message failureMessage = Message.obtain();
      failureMessage.what = RequestCodes.DONE;
      // DONE carries the message string, not the response.
      failureMessage.obj = response.getMessage();
      activity.announceHandler.sendMessage(failureMessage);
    }
  }
}
