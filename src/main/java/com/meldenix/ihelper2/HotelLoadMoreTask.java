/*
 * Pages more hotels into the list. The background step waits about two seconds. Back on the UI
 * thread, the next up to 15 entries of shownHotels are appended to the adapter and the list's
 * load-more state is closed.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

class HotelLoadMoreTask extends AsyncTask<Void, Void, ArrayList<BusinessInfo>> {

	final DongshengJiudianActivity activity;
	
	HotelLoadMoreTask(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}
	

	@Override
	protected void onPostExecute(ArrayList<BusinessInfo> result) {
		showHotels(result);
	}

	@Override
	protected ArrayList<BusinessInfo> doInBackground(Void... params) {
		return loadHotels(params);
	}


	/**
	 * An interrupt is swallowed, so an interrupted wait just returns early.
	 */
	protected ArrayList<BusinessInfo> loadHotels(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.pageHotels;
	}
	
	protected void showHotels(ArrayList<BusinessInfo> result) {				
		int count = activity.hotelAdapter.getCount();
		
		// When the adapter already holds every shown hotel, the toast appears and the loop below
		// adds nothing.
		if (count == activity.shownHotels.size()) {
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
	
		// append the next page of up to 15 entries
		for (int i = count; i < count + 15; i++) {
			// Example: with count 30 and 38 hotels shown, indexes 30 to 37 are added; the bound
			// check stops at the end of the list.
			if (i < activity.shownHotels.size()) 
				activity.hotelAdapter.addBusiness(activity.shownHotels.get(i));
		}
		
		activity.hotelAdapter.notifyDataSetChanged();
		activity.refreshList.onLoadMoreComplete();
		
		super.onPostExecute(result);
	}


}
