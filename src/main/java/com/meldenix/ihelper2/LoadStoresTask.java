/*
 * Refreshes BusinessActivity's store list on pull-to-refresh, using the raw AsyncTask type.
 * doInBackground waits about two seconds and returns displayedShops. onPostExecute then casts the
 * result back to a list and calls showStores, which runs searchShops with an empty query and then
 * closes the refresh indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

class LoadStoresTask extends AsyncTask
{
   final BusinessActivity activity;
   
   @Override
   protected ArrayList<BusinessInfo> doInBackground(Object... paramArrayOfObject)
   {
      return loadStores((Void[]) paramArrayOfObject);
   }
   
   
   
   @Override
   protected void onPostExecute(Object o) {
      showStores((ArrayList<BusinessInfo>)o);
   }
   
   protected ArrayList<BusinessInfo> loadStores(Void... params)
   {
      try
      {
         // An interrupt cuts the wait short and is ignored, so the result is still returned.
         Thread.sleep(2000);
      } catch (InterruptedException e)
      {
      }
      return activity.displayedShops;
   }
   
   protected void showStores(ArrayList<BusinessInfo> shops)
   {
      // 更新shops
      activity.searchShops("");
      // Ends the pull-to-refresh state only after the store list has been filtered again.
      activity.refreshListView.onRefreshComplete();
      super.onPostExecute(shops);
   }
   
   LoadStoresTask(BusinessActivity businessActivity)
   {
      super();
      activity = businessActivity;
   }
}
