/*
 * Connects the refresh gesture of AccountDetailsActivity's list to AccountDetailsRefreshTask,
 * which later rebuilds the list and ends the refresh animation.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class AccountDetailsRefreshListener implements OnRefreshListener {
	final AccountDetailsActivity	activity	;
	AccountDetailsRefreshListener( AccountDetailsActivity	activity	)
	{
		this.activity=activity;
	}

	@Override
	public void onRefresh() {
		// Each refresh needs a fresh task, because an AsyncTask instance can execute only once.
		new AccountDetailsRefreshTask(activity).execute();
	}
	

}
