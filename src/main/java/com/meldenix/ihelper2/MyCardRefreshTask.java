/*
 * doInBackground only sleeps off the UI thread and hands back visibleCards. finishRefresh then
 * runs on the UI thread and calls cardRefreshList.onLoadComplete.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ProfileInfo;

import java.util.ArrayList;

/**
 * Waits two seconds, then ends the refresh indicator. This task does not reload the card list.
 */
class MyCardRefreshTask extends AsyncTask<Void, Void, ArrayList<ProfileInfo>> {
		
		final MyCardActivity activity;
		
		MyCardRefreshTask(MyCardActivity activity){
			this.activity = activity;
		}
		
		@Override
		protected ArrayList<ProfileInfo> doInBackground(Void... params) {
			
			try {
				
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				
				// Ignore
			}
			
			// The returned list only reaches the base onPostExecute, which does nothing.
			return activity.visibleCards;
		}

		@Override
		protected void onPostExecute(ArrayList<ProfileInfo> result) {
			finishRefresh(result);
		}

		protected void finishRefresh(ArrayList<ProfileInfo> result) {
			activity.cardRefreshList.onLoadComplete();
			super.onPostExecute(result);
		}
}
