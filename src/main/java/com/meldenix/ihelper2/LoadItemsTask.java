/*
 * Refreshes BusinessActivity's coupon list on pull-to-refresh. The background step waits about two
 * seconds and returns the activity's displayedCoupons. The main-thread step then reloads coupons
 * and closes the refresh indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

class LoadItemsTask extends AsyncTask<Void, Void, ArrayList<Coupon2>>
{
   
   final BusinessActivity    activity;
   
   protected ArrayList<Coupon2> loadItems(final Void... params)
   {
      try
      {
         // An interrupt ends the wait early and is swallowed, so the task still returns and
         // finishes.
         Thread.sleep(2000);
      }
      catch (final InterruptedException e)
      {
      }
      return activity.displayedCoupons;
   }
   
   @Override
   protected ArrayList<Coupon2> doInBackground(final Void... params)
   {
      return this.loadItems(params);
   }
   
   @Override
   protected void onPostExecute(final ArrayList<Coupon2> coupons)
   {
      this.showItems(coupons);
   }
   
   /**
    * The coupons argument is not read here; the list is refreshed through activity.loadCoupons,
    * and the pull indicator is reset only after that.
    */
   protected void showItems(final ArrayList<Coupon2> coupons)
   {
      // 更新coupons
      this.activity.loadCoupons();
      this.activity.refreshListView.onRefreshComplete();
      
      super.onPostExecute(coupons);
   }
   
   LoadItemsTask(final BusinessActivity a)
   {
      this.activity = a;
   }
}
