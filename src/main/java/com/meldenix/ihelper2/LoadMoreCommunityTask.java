/*
 * Serves the community list's load-more gesture. After a two-second background wait, it appends up
 * to 15 more communities from activity.allItems to the adapter on the UI thread, then ends the
 * loading indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Community;

import java.util.ArrayList;

class LoadMoreCommunityTask extends AsyncTask<Void,Void,ArrayList<Community>> {
    final SelectActivity activity;

    LoadMoreCommunityTask(SelectActivity activity) {
        this.activity=activity;
    }

    @Override
    protected ArrayList<Community> doInBackground(Void... unused) {
        // Wait two seconds before handing back the list
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            // don't care
        }
        // The returned list is not read by showMoreCommunities; it is only handed on to super.
        return activity.visibleItems;
    }

    @Override
    protected void onPostExecute(ArrayList<Community> result) {
        showMoreCommunities(result);
    }
    protected void showMoreCommunities(ArrayList<Community> result)
    {
        int count = activity.adapter.getCount();
        // When every community is already shown, a toast says so and the loop below adds nothing.
        if (count == activity.allItems.size()){
            Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
        }
        // Tries indices count through count+14 and skips any past the end. With 18 communities and
        // 15 shown, only indices 15 through 17 are added.
        for (int i = count; i < count + 15; i++) {
            if (i < activity.allItems.size()) {
                activity.adapter.addItem(activity.allItems.get(i));
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.shopListView.finishLoading();
        super.onPostExecute(result);
    }
}
