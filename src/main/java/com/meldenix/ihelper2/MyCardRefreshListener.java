package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

/**
 * Each refresh starts a new MyCardRefreshTask, because an AsyncTask instance can execute only once.
 */
class MyCardRefreshListener implements OnRefreshListener {
		
		final MyCardActivity activity;
		
		MyCardRefreshListener(MyCardActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onRefresh() {
			new MyCardRefreshTask(activity).execute();
		}
}
