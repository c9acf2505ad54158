/*
 * Starts a new ChoujiangLoadMoreTask on each load-more request; a new instance is needed every
 * time because an AsyncTask can be executed only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnLoadMoreListener;

class ChoujiangLoadMoreListener implements OnLoadMoreListener {
	
	final ChoujiangActivity activity;
	
	ChoujiangLoadMoreListener(ChoujiangActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		new ChoujiangLoadMoreTask(activity).execute(new Void[0]);
	}
}
