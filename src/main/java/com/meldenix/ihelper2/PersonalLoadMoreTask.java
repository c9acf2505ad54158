/*
 * Waits two seconds off the UI thread, then, back on the UI thread, moves the next page of entries
 * from activity.coupons, which PersonalHandler fills, into the adapter and ends the pull list's
 * loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

class PersonalLoadMoreTask extends AsyncTask<Void, Void, ArrayList<Coupon2>>
{
  final CouponPersonalActivity activity;

  PersonalLoadMoreTask(CouponPersonalActivity paramCouponPersonalActivity)
  {
    activity = paramCouponPersonalActivity;
  }

  @Override
  protected ArrayList<Coupon2> doInBackground(Void... paramArrayOfVoid)
  {
    return loadData(paramArrayOfVoid);
  }

  @Override
  protected void onPostExecute(ArrayList<Coupon2> paramArrayList)
  {
    appendItems(paramArrayList);
  }

  protected ArrayList<Coupon2> loadData(Void[] paramArrayOfVoid)
  {
    try
    {
      // An interrupt only ends the wait early.
      Thread.sleep(2000L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    return activity.couponList;
  }

  // Adds up to 15 more entries from the loaded coupons to the adapter
  protected void appendItems(ArrayList<Coupon2> paramArrayList)
  {
    // Paging starts at the current row count: with 30 rows and 40 coupons, indices 30 to 39 are
    // added; with 40 rows nothing is added and a toast says everything is loaded.
    int i = activity.adapter.getCount();
    if (i == activity.coupons.size())
      Toast.makeText(activity, "已加载完全", 0).show();
    for (int j = i; j < i + 15; j++)
      if (j < activity.coupons.size())
        activity.adapter.addItem(activity.coupons.get(j));
    activity.adapter.notifyDataSetChanged();
    // onRefreshComplete runs whether or not rows were added, so the loading state ends either way.
    activity.pullListView.onRefreshComplete();
    super.onPostExecute(paramArrayList);
  }
}
