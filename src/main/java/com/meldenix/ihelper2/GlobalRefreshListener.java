/*
 * Answers a pull-to-refresh by starting a new GlobalReloadTask each time, since one AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class GlobalRefreshListener
  implements OnRefreshListener
{
  final CouponGlobalActivity activity;

  GlobalRefreshListener(CouponGlobalActivity paramCouponGlobalActivity)
  {
    activity = paramCouponGlobalActivity;
  }

  @Override
  public void onRefresh()
  {
    new GlobalReloadTask(activity).execute(new Void[0]);
  }
}
