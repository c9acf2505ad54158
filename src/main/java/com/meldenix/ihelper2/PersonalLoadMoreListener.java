/*
 * Answers a load-more gesture by starting a new PersonalLoadMoreTask each time, since an AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class PersonalLoadMoreListener
  implements OnLoadMoreListener
{
  final CouponPersonalActivity activity;

  PersonalLoadMoreListener(CouponPersonalActivity paramCouponPersonalActivity)
  {
    activity = paramCouponPersonalActivity;
  }

  @Override
  public void onLoadMore()
  {
    new PersonalLoadMoreTask(activity).execute(new Void[0]);
  }
}
