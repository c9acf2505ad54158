/*
 * Handles pull-to-refresh on the community list. After a two-second background wait, it calls
 * loadCommunities with "default" on the UI thread and ends the loading indicator. The list
 * returned by doInBackground plays no part in the refresh itself.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.Community;

import java.util.ArrayList;

class RefreshCommunityTask extends AsyncTask<Void, Void, ArrayList<Community>> {
    final SelectActivity activity;

    RefreshCommunityTask(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Community> doInBackground(Void... unused) {
        // Wait two seconds before handing back the list
        try {
            // An interrupt only cuts the wait short; the reload still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // don't care
        }
        return activity.visibleItems;
    }

    @Override
    protected void onPostExecute(ArrayList<Community> result) {
        finishRefresh(result);
    }

    protected void finishRefresh(ArrayList<Community> result) {
        activity.loadCommunities("default");
        activity.shopListView.finishLoading();
        super.onPostExecute(result);
    }
}
