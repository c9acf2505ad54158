package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.AccountDetailItem;

import java.util.ArrayList;

/**
 * Raw AsyncTask. The overrides forward to the typed loadDetails and applyDetails, so the result
 * must be an ArrayList<AccountDetailItem>.
 */
class AccountDetailTask extends AsyncTask
{
  final AccountDetailDSActivity activity;

  AccountDetailTask(AccountDetailDSActivity activity) {
    this.activity = activity;
  }

  protected ArrayList<AccountDetailItem> loadDetails(Void... params)
  {
    try
    {
      // The 2 s pause runs off the main thread. The list returned is the activity's own
      // displayItems, not new data.
      Thread.sleep(2000);
    }
    catch (InterruptedException e)
    {
      // an interrupted wait is ignored
    }

    return activity.displayItems;
  }

  protected void applyDetails(ArrayList<AccountDetailItem> detailList)
  {
    activity.loadDetails();
    activity.refreshListView.onRefreshComplete();
    super.onPostExecute(detailList);
  }

@Override
protected Object doInBackground(Object... params) {
	  return loadDetails((Void[])params);
}

@Override
protected void onPostExecute(Object result) {
	  applyDetails((ArrayList<AccountDetailItem>)result);
}
  
  
}
