/*
 * Starts a new LoadMoreStoresTask for the business activity on every load-more request, because an
 * AsyncTask can execute only once.
 */
package com.meldenix.ihelper2;

class BusinessLoadMoreListener
    implements com.meldenix.ihelper2.refresh.OnLoadMoreListener
{

    public void onLoadMore()
    {
        (new LoadMoreStoresTask(activity)).execute(new Void[0]);
    }

    BusinessLoadMoreListener(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
