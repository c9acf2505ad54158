/*
 * A pull-to-refresh worker for AccountDetailsActivity. The background step waits and then hands
 * back the activity's current details list, and the UI-thread step passes it to showDetails.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.AccountDetail;

import java.util.ArrayList;

class AccountDetailsRefreshTask extends AsyncTask<Void, Void, ArrayList<AccountDetail>>
{
	
	final AccountDetailsActivity activity;

	AccountDetailsRefreshTask(AccountDetailsActivity accountdetailsactivity){
		activity = accountdetailsactivity;
	}
	
	@Override
	protected ArrayList<AccountDetail> doInBackground(Void... params)
	{
		// An interrupt cuts the pause short and is swallowed, and the list is still returned.
		try
		{
			// A fixed two-second pause. Nothing is fetched; the task returns the activity's
			// displayed details list.
			Thread.sleep(2000L);
		}
		catch (InterruptedException e)
		{
			
		}
		// This list is read off the UI thread. showDetails passes it only to super.onPostExecute,
		// and setupList works from the activity's own state.
		return activity.displayDetails;
	}

	@Override
	protected void onPostExecute(ArrayList<AccountDetail> items)
	{
		showDetails(items);
	}

	/**
	 * Runs on the UI thread. It rebuilds the list first, then ends the pull-to-refresh animation.
	 */
	protected void showDetails(ArrayList<AccountDetail> items)
	{
		activity.setupList();
		activity.refreshListView.onRefreshComplete();
		super.onPostExecute(items);
	}
}
