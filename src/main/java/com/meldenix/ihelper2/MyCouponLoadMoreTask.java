/*
 * Waits two seconds on a background thread. Then, on the main thread, it moves the next batch of
 * already-fetched coupons from the activity's coupons list into the adapter and ends the list's
 * refresh state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.ProfileInfo;

import java.util.ArrayList;

class MyCouponLoadMoreTask extends AsyncTask {
	final MyCouponActivity activity;

	MyCouponLoadMoreTask(MyCouponActivity mycouponactivity1) {
		activity = mycouponactivity1;
	}

	protected Object doInBackground(Object aobj[]) {
		return loadCoupons((Void[]) aobj);
	}

	protected ArrayList<ProfileInfo> loadCoupons(Void avoid[]) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException exception) {
		}
		return activity.displayedCoupons;
	}
	
	protected void applyCoupons(ArrayList<ProfileInfo> bookList) {
        int currentCount = activity.adapter.getCount();
        // When the adapter already holds every fetched coupon, a fully-loaded toast shows and the
        // loop below adds nothing.
        if (currentCount == activity.coupons.size()) {
            Toast.makeText(activity,"已加载完全", Toast.LENGTH_SHORT).show();
        }

        // show up to 15 more coupons per load
        for (int i = currentCount; i < currentCount + 15; i++) {
            // Example: with 15 shown and 20 fetched, indices 15 to 19 are added, five in all, and
            // this check skips 20 to 29.
            if (i < activity.coupons.size()) {
                activity.adapter.addCoupon(activity.coupons.get(i));
            }
        }
        
        activity.adapter.notifyDataSetChanged();
        activity.refreshListView.onRefreshComplete();
    }

	protected void onPostExecute(Object obj) {
		applyCoupons((ArrayList) obj);
		super.onPostExecute(obj);
	}
}
