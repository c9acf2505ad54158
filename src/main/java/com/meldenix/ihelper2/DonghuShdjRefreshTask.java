/*
 * Pull-to-refresh step for DonghuShdjActivity's grid, on the raw AsyncTask type. doInBackground
 * sleeps one second and returns gridProducts. onPostExecute passes that list to showResult, which
 * redraws the items the adapter already holds and ends the pull indicator. Nothing is fetched or
 * replaced.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

class DonghuShdjRefreshTask extends AsyncTask {

    final DonghuShdjActivity activity;

    DonghuShdjRefreshTask(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    protected List<CategoryItem> loadData(Void params[]) {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        return activity.gridProducts;
    }

    protected void showResult(List<CategoryItem> l) {
        // Only redraws what gridAdapter holds; the list passed in is not read.
        activity.gridAdapter.notifyDataSetChanged();
        activity.pullRefreshGrid.onRefreshComplete();
        super.onPostExecute(l);
    }

    protected Object doInBackground(Object args[]) {
        Void params[] = (Void[]) args;
        return loadData(params);
    }

    protected void onPostExecute(Object obj) {
        List<CategoryItem> l = (List<CategoryItem>) obj;
        showResult(l);
    }
}
