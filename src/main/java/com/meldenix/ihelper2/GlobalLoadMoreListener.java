/*
 * Answers a load-more gesture by starting a new GlobalLoadMoreTask each time, since an AsyncTask
 * instance can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class GlobalLoadMoreListener
  implements OnLoadMoreListener
{
  final CouponGlobalActivity activity;

  GlobalLoadMoreListener(CouponGlobalActivity paramCouponGlobalActivity)
  {
    activity = paramCouponGlobalActivity;
  }

  @Override
  public void onLoadMore()
  {
    new GlobalLoadMoreTask(activity).execute(new Void[0]);
  }
}
