/*
 * Answers a pull-to-refresh by starting a new PersonalReloadTask each time, since one AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class PersonalRefreshListener
  implements OnRefreshListener
{
  final CouponPersonalActivity activity;

  PersonalRefreshListener(CouponPersonalActivity paramCouponPersonalActivity)
  {
    activity = paramCouponPersonalActivity;
  }

  @Override
  public void onRefresh()
  {
    new PersonalReloadTask(activity).execute(new Void[0]);
  }
}
