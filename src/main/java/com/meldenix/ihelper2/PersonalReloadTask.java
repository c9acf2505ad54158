/*
 * Serves pull-to-refresh: waits two seconds in the background, then on the UI thread asks the
 * activity to load its coupons again and ends the refresh indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

class PersonalReloadTask extends AsyncTask<Void, Void, ArrayList<Coupon2>>
{
  final CouponPersonalActivity activity;

  PersonalReloadTask(CouponPersonalActivity paramCouponPersonalActivity)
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
    finishRefresh(paramArrayList);
  }

  protected ArrayList<Coupon2> loadData(Void[] paramArrayOfVoid)
  {
    try
    {
      // An interrupt only shortens the delay.
      Thread.sleep(2000L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    return activity.couponList;
  }

  protected void finishRefresh(ArrayList<Coupon2> paramArrayList)
  {
    // loadCoupons is called before the indicator is cleared, so the reload has already been
    // started when the list stops showing the refresh state.
    activity.loadCoupons();
    activity.pullListView.onRefreshComplete();
    super.onPostExecute(paramArrayList);
  }
}
