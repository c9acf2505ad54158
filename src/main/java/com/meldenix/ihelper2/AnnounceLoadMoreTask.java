/*
 * After a two-second pause in the background, appends the next page of up to 15 announcements from
 * the static full list to the adapter. It then refreshes the view and ends the list's loading
 * state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Announce;

import java.util.ArrayList;

class AnnounceLoadMoreTask extends AsyncTask<Void,Void,ArrayList<Announce>> {

    final AnnounceActivity activity;

    AnnounceLoadMoreTask(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Announce> doInBackground(Void... params) {
        // Simulates a background job.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {

        }
        return activity.announces;
    }

    @Override
    protected void onPostExecute(ArrayList<Announce> announces) {
        showMoreAnnounces(announces);
    }

    protected void showMoreAnnounces(ArrayList<Announce> announces) {
        int currentSize = activity.adapter.getCount();
        // When the adapter already holds the whole list, a completion toast is shown and the loop
        // below adds nothing.
        if (currentSize == AnnounceActivity.announceList.size()) {
            Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
        }
        // add the next page of up to 15 items
        for (int i = currentSize; i < currentSize + 15; i++) {
            if (i < AnnounceActivity.announceList.size()) {
                activity.adapter.addAnnounce(AnnounceActivity.announceList.get(i));
            }
        }

        activity.adapter.notifyDataSetChanged();

        // Reached on every path, so the footer's loading state ends whether or not rows were
        // added.
        activity.refreshListView.onLoadComplete();

        super.onPostExecute(announces);
    }

}
