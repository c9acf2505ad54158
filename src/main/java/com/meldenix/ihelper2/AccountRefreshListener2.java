package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class AccountRefreshListener2 implements OnRefreshListener {
	final AccountDetailsActivity	activity	;
	AccountRefreshListener2( AccountDetailsActivity	activity	)
	{
		this.activity=activity;
	}

	@Override
	public void onRefresh() {
		// Each refresh needs a fresh task, because an AsyncTask instance can execute only once.
		new AccountDetailsLoadTask2(activity).execute();
	}
	

}
