/*
 * Serves the list's load-more gesture. After a two-second background wait, it appends up to 15
 * more businesses from activity.shops to the adapter on the UI thread, then ends the loading
 * indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

class LoadMoreBusinessTask extends AsyncTask<Void,Void,ArrayList<BusinessInfo>> {
    final SearchActivity activity;

    LoadMoreBusinessTask(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    protected ArrayList<BusinessInfo> doInBackground(Void... unused) {
        // Wait two seconds before handing back the list
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // don't care
        }
        // The returned list is not read by showMoreStores; it is only handed on to super.
        return activity.visibleShops;
    }

    @Override
    protected void onPostExecute(ArrayList<BusinessInfo> result) {
        showMoreStores(result);
    }
    protected void showMoreStores(ArrayList<BusinessInfo> result)
    {
        int count = activity.adapter.getCount();
        // When every shop is already shown, a toast says so and the loop below adds nothing.
        if (count == activity.shops.size()){
            Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
        }
        // Tries indices count through count+14 and skips any past the end. With 20 shops and 15
        // shown, only indices 15 through 19 are added.
        for (int i = count; i < count + 15; i++) {
            if (i < activity.shops.size()) {
                activity.adapter.addItem(activity.shops.get(i));
            }
        }
        // Without this notification the list view would not redraw the appended rows.
        activity.adapter.notifyDataSetChanged();
        activity.shopListView.finishLoading();
        super.onPostExecute(result);
    }
}
