/*
 * Load-more step for MyCardActivity's card list. doInBackground pauses two seconds off the UI
 * thread. onPostExecute then runs appendItems on the UI thread, which copies the next page from
 * activity.cards into cardAdapter and ends the list's loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.ProfileInfo;

import java.util.ArrayList;

class MyCardLoadMoreTask extends AsyncTask<Void, Void, ArrayList<ProfileInfo>> {
		
		final MyCardActivity activity;
		
		MyCardLoadMoreTask(MyCardActivity activity){
			this.activity = activity;
		}
		
		@Override
		protected ArrayList<ProfileInfo> doInBackground(Void... params) {
			
			try {
				// An interrupt only ends the pause early.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// Ignore
			}

			// visibleCards travels through the task unchanged and ends at the base onPostExecute,
			// which does nothing.
			return activity.visibleCards;
		}

		@Override
		protected void onPostExecute(ArrayList<ProfileInfo> result) {
			// appendItems pages from activity.cards, not from the result.
			appendItems(result);
		}
		
		protected void appendItems(ArrayList<ProfileInfo> items) {

			// The adapter's count is the next index to copy from cards.
			int index = activity.cardAdapter.getCount();
			int size = activity.cards.size();
			if (index == size) {
				Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
			}

			// Copies up to 15 more cards. With 20 shown and 28 total, indexes 20 to 27 are added.
			// When everything is already shown, the toast appears and nothing is added.
			int pageSize = 15;	
			for (int i = index, upper = index + pageSize; i < upper; i++) {
				
				if (i < activity.cards.size()) {
					activity.cardAdapter.addCard(activity.cards.get(i));
				}	
			}
			activity.cardAdapter.notifyDataSetChanged();
			// Loading is marked complete even when nothing was added.
			activity.cardRefreshList.onLoadComplete();
			super.onPostExecute(items);
		}
	}
