/*
 * Appends the next page of account detail rows when the list asks for more. The background step
 * only waits two seconds. On the UI thread, onPostExecute then copies up to 15 rows from
 * activity.items into the adapter, starting at the adapter's current count, and ends the list's
 * load-more state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.AccountDetailItem;

import java.util.ArrayList;

class AccountDetailDSLoadTask extends AsyncTask<Void, Void, ArrayList<AccountDetailItem>> {

	final AccountDetailDSActivity activity;
	
	AccountDetailDSLoadTask(AccountDetailDSActivity activity) {
		this.activity = activity;
	}
	
	  @Override
	        protected ArrayList<AccountDetailItem> doInBackground(Void... arg0) {
	            try {
	                // The sleep only delays the page; the rows already sit in items, and
	                // onPostExecute never reads the returned list.
	                Thread.sleep(2000);
	            } catch (InterruptedException e) {}
	              
	            return activity.displayItems;
	        }
	  
	  // 每次追加下一页（15条）数据
	  @Override
	        protected void onPostExecute(ArrayList<AccountDetailItem> res) {
		        int size=activity.adapter.getCount();
		        // When the adapter already holds every row, the toast is shown and the loop below
		        // adds nothing, because each index fails the size check; onLoadMoreComplete still
		        // runs.
		        if (size==activity.items.size()) {
	            	Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
	            } 
		        // Example: with 40 items and 30 shown, indices 30 to 44 are tried and only 30 to
		        // 39 are added.
		        for(int i=size;i<size+15 ;i++){
		        	if(i<activity.items.size()){
		        		activity.adapter.addItem(activity.items.get(i));
		        	}
		        }
	            activity.adapter.notifyDataSetChanged();
	            activity.refreshListView.onLoadMoreComplete();
	            super.onPostExecute(res);
	    }
}
