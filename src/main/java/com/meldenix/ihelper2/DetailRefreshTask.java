/*
 * Pull-down refresh for the dish list. After a two-second background wait it returns
 * activity.dishes, then on the UI thread calls activity.loadDishes and ends the list's refresh
 * indicator.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.AccountInfo;

import java.util.ArrayList;

class DetailRefreshTask extends AsyncTask {

	final DonghuShdjDetailActivity activity;

	DetailRefreshTask(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		activity = donghuShdjDetailActivity;
	}

	protected ArrayList<AccountInfo> loadGoods(Void params[]) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
		}
		return activity.dishes;
	}

	protected void showGoods(ArrayList<AccountInfo> l) {
		activity.loadDishes();
		activity.dishesList.onRefreshComplete();
		super.onPostExecute(l);
	}

	/**
	 * The raw AsyncTask passes its arguments as Object[], and they are cast to Void[] for
	 * loadGoods.
	 */
	protected Object doInBackground(Object args[]) {
		Void params[] = (Void[]) args;
		return loadGoods(params);
	}

	protected void onPostExecute(Object obj) {
		ArrayList<AccountInfo> list = (ArrayList<AccountInfo>) obj;
		showGoods(list);
	}
}
