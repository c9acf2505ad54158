/*
 * Starts a new RefreshStoresTask for the business activity on every pull-to-refresh, because an
 * AsyncTask can execute only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class BusinessRefreshListener
    implements OnRefreshListener
{

    public void onRefresh()
    {
        (new RefreshStoresTask(activity)).execute(new Void[0]);
    }

    BusinessRefreshListener(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
