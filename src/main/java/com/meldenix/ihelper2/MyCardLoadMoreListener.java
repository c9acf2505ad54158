package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

/**
 * Each load-more starts a new LoadMoreTask2, because an AsyncTask instance can execute only once.
 */
class MyCardLoadMoreListener implements OnLoadMoreListener {
		
		final MyCardActivity activity;
		
		MyCardLoadMoreListener(MyCardActivity activity){
			this.activity = activity;
		}
		
		public void onLoadMore() {
			new LoadMoreTask2(activity).execute();
			
		}
	}
