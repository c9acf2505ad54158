/*
 * Ends a pull-to-refresh on RecommendActivity after a fixed delay. doInBackground sleeps about two
 * seconds off the UI thread and returns the activity's displayedList. onPostExecute then runs on
 * the UI thread, refetches recommendations and stops the refresh indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.ArrayList;

class RecommendLoadTask extends AsyncTask<Void, Void, ArrayList<AccountInfo>> {  
    
	final RecommendActivity activity;


      
    @Override  
    protected void onPostExecute(ArrayList<AccountInfo> result) {  

        showRecommends(result);  
        
    }  
    
    @Override  
    protected ArrayList<AccountInfo> doInBackground(Void... params) {  
  
        try {  
            // An interrupt only cuts the delay short, and the list is returned either way.
            Thread.sleep(2000L);  
        } catch (InterruptedException e) {  
            // Do nothing  
        }  
        return activity.displayedList;  
    }
    
    protected void showRecommends(ArrayList<AccountInfo> result){
    	
    	 // The result list is not read here, because fresh data comes from fetchRecommendations.
    	 this.activity.fetchRecommendations();
         
         this.activity.pullListView.stopRefresh();
         
         super.onPostExecute(result);  
    	
    }

	RecommendLoadTask(RecommendActivity recommendActivity) {
		this.activity = recommendActivity;
	} 
	


}
