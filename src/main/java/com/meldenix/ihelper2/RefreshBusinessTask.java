/*
 * Handles pull-to-refresh on the business list. After a two-second background wait, it calls
 * searchShops on the UI thread and ends the loading indicator. The list returned by doInBackground
 * plays no part in the refresh itself.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

class RefreshBusinessTask extends AsyncTask<Void,Void,ArrayList<BusinessInfo>> {
    final SearchActivity activity;

    RefreshBusinessTask(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    protected ArrayList<BusinessInfo> doInBackground(Void... unused) {
        // Wait two seconds before handing back the list
        try {
            // An interrupt only cuts the wait short; the refresh still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // don't care
        }
        return activity.visibleShops;
    }

    @Override
    protected void onPostExecute(ArrayList<BusinessInfo> result) {
       finishRefresh(result);
    }
    protected void finishRefresh(ArrayList<BusinessInfo> result){
        activity.searchShops();
        activity.shopListView.finishLoading();
        super.onPostExecute(result);
    }
}
