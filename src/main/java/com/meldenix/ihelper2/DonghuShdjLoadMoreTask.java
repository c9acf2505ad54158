/*
 * Load-more step for DonghuShdjActivity's grid, written against the raw AsyncTask type.
 * doInBackground waits two seconds off the UI thread and returns gridProducts. onPostExecute then
 * casts the result and calls showCategories on the UI thread. showCategories ignores that list: it
 * copies up to 15 more items from activity.products into gridAdapter and ends the pull indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.CategoryItem;

import java.util.List;

class DonghuShdjLoadMoreTask extends AsyncTask {

    final DonghuShdjActivity activity;

    DonghuShdjLoadMoreTask(DonghuShdjActivity donghuShdjActivity) {
        activity = donghuShdjActivity;
    }

    protected List<CategoryItem> loadCategories(Void params[]) {
        try {
            // An interrupt only ends the wait early.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {}
        return activity.gridProducts;
    }

    protected void showCategories(List<CategoryItem> list) {
        // The adapter's count is the next index to copy. With 30 of 37 shown, items 30 to 36 are
        // added. When all are shown, the toast appears, nothing is added and the indicator still
        // completes.
        int index = activity.gridAdapter.getCount();
        if (index == activity.products.size()) {
            Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT)
                    .show();
        }
        for (int i = index; i < index + 15; i++) {
            if (i < activity.products.size()) {
                activity.gridAdapter.addItem(activity.products.get(i));
            }
        }

        activity.gridAdapter.notifyDataSetChanged();
        activity.pullRefreshGrid.onRefreshComplete();
        super.onPostExecute(list);
    }

    protected Object doInBackground(Object args[]) {
        Void params[] = (Void[]) args;
        return loadCategories(params);
    }

    protected void onPostExecute(Object obj) {
        List<CategoryItem> list = (List<CategoryItem>) obj;
        showCategories(list);
    }
}
