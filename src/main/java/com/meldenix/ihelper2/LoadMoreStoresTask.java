/*
 * Appends the next page of stores to the list. The background step waits two seconds and returns
 * visibleBusinesses. The UI-thread step then adds up to 15 entries from activity.businesses to the
 * adapter and ends the pull list's loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;


import java.util.ArrayList;

class LoadMoreStoresTask extends AsyncTask
{

    protected ArrayList loadStores(Void params[])
    {
        try
        {
            Thread.sleep(2000L);
        }
        catch(InterruptedException e) { }
        return activity.visibleBusinesses;
    }

    protected void appendStores(ArrayList result)
    {
        int currentLength = activity.adapter.getCount();
        // When the adapter already shows every business, a toast says so, and the loop below adds
        // nothing.
        if(currentLength == activity.businesses.size())
            Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
        // Example: with 20 shown and 28 businesses, indices 20 to 34 are tried but only 20 to 27
        // exist, so 8 stores are added.
        for(int i = currentLength; i < currentLength + 15; i++)
        {
            if(i < activity.businesses.size())
                activity.adapter.addStore(activity.businesses.get(i));
        }

        activity.adapter.notifyDataSetChanged();
        activity.pullListView.onLoadComplete();
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        return loadStores((Void[])params);
    }

    protected void onPostExecute(Object obj)
    {
        appendStores((ArrayList)obj);
    }

    LoadMoreStoresTask(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    final DonghuBusinessActivity activity;
}
