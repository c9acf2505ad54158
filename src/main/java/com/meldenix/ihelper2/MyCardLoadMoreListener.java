package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * Each load-more starts a new MyCardLoadMoreTask, because an AsyncTask instance can execute only once.
 */
class MyCardLoadMoreListener implements OnLoadMoreListener {
		
		final MyCardActivity activity;
		
		MyCardLoadMoreListener(MyCardActivity activity){
			this.activity = activity;
		}
		
		public void onLoadMore() {
			new MyCardLoadMoreTask(activity).execute();
			
		}
	}
