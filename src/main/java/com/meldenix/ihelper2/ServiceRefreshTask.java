/*
 * Waits two seconds off the UI thread and then only marks the pull list's refresh as complete. The
 * visibleItems it returns are passed on but never shown.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.ServiceItem2;

import java.util.ArrayList;

class ServiceRefreshTask extends AsyncTask<Void, Void, ArrayList<ServiceItem2>>
{
	final ZzServiceSanjiActivity activity;

	ServiceRefreshTask(ZzServiceSanjiActivity zzservicesanjiactivity){
		activity = zzservicesanjiactivity;
	}
	@Override
	protected ArrayList<ServiceItem2> doInBackground(Void... params)
	{
		try
		{
			// An interrupt ends the wait early and is otherwise ignored.
			Thread.sleep(2000L);
		}
		catch (InterruptedException e)
		{
		}

		return activity.visibleItems;
	}
	@Override
	protected void onPostExecute(ArrayList<ServiceItem2> items)
	{
		showItems(items);
	}

	protected void showItems(ArrayList<ServiceItem2> items)
	{
		activity.pullList.onRefreshComplete();

		super.onPostExecute(items);
	}
}
