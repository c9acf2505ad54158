/*
 * Refreshes the prize list after a fixed two-second background pause. doInBackground only sleeps,
 * and onPostExecute, on the UI thread, reloads the data and ends the pull-to-refresh animation.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ChoujiangItem;

import java.util.ArrayList;

class ChoujiangLoadTask extends AsyncTask<Void, Integer, ArrayList<ChoujiangItem>> {
    final ChoujiangActivity activity;

    ChoujiangLoadTask(ChoujiangActivity activity) {
	this.activity = activity;
    }

    @Override
    protected ArrayList<ChoujiangItem> doInBackground(Void... arg0) {
	try {
	    // An interrupt just ends the wait early and is swallowed.
	    Thread.sleep(2000);
	} catch (InterruptedException e) {

	}
	return activity.prizeList;
    }

    @Override
    protected void onPostExecute(ArrayList<ChoujiangItem> result) {
	this.activity.loadData();
	this.activity.prizeRefresh.onRefreshComplete();

	super.onPostExecute(result);
    }

}
