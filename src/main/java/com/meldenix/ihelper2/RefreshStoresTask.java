/*
 * Refreshes the store list after a two-second wait in the background. On the UI thread it reloads
 * businesses through loadBusinesses with an empty string, then ends the pull list's loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import java.util.ArrayList;

class RefreshStoresTask extends AsyncTask
{

    protected ArrayList loadStores(Void params[])
    {
        try
        {
            Thread.sleep(2000L);
        }
        catch(InterruptedException e) { }
        // The returned list only passes through to onPostExecute; refreshStores does not read it.
        return activity.visibleBusinesses;
    }

    protected void refreshStores(ArrayList arraylist)
    {
        activity.loadBusinesses("");
        activity.pullListView.onLoadComplete();
        super.onPostExecute(arraylist);
    }

    protected Object doInBackground(Object params[])
    {
        return loadStores((Void[])params);
    }

    protected void onPostExecute(Object obj)
    {
        refreshStores((ArrayList)obj);
    }

    RefreshStoresTask(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
