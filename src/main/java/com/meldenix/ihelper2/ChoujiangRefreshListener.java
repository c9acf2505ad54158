/*
 * Starts a fresh ChoujiangLoadTask on each pull-to-refresh gesture, since an AsyncTask can run
 * only once.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class ChoujiangRefreshListener implements OnRefreshListener {
	final ChoujiangActivity activity;
	ChoujiangRefreshListener(ChoujiangActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		new ChoujiangLoadTask(activity).execute(new Void[0]);
	}
}
