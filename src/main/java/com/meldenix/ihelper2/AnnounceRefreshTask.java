/*
 * Waits two seconds off the main thread. Then, on the main thread, it reloads the announcements
 * through the activity and ends the list's refresh state; the list returned by the background step
 * is not used for the reload.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.Announce;

import java.util.ArrayList;

class AnnounceRefreshTask extends AsyncTask<Void,Void,ArrayList<Announce>> {

    final AnnounceActivity activity;

    AnnounceRefreshTask(AnnounceActivity activity) {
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
    protected void onPostExecute(ArrayList<Announce> result) {
        refreshAnnounces(result);
    }

    protected void refreshAnnounces(ArrayList<Announce> result) {
        activity.loadAnnounces();
        activity.refreshListView.onLoadComplete();
        super.onPostExecute(result);
    }

}
