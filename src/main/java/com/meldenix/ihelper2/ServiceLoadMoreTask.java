/*
 * Waits two seconds in the background, then appends the next slice of activity.items to the
 * adapter and ends the pull list's loading state. The visibleItems result is passed along, but
 * appendItems reads activity.items and the adapter count instead.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.ServiceItem2;

import java.util.ArrayList;

class ServiceLoadMoreTask extends AsyncTask<Void, Void, ArrayList<ServiceItem2>>
{
	final ZzServiceSanjiActivity activity;
	
	ServiceLoadMoreTask(ZzServiceSanjiActivity zzservicesanjiactivity){
		activity = zzservicesanjiactivity;
	}
	
	@Override
	protected ArrayList<ServiceItem2> doInBackground(Void... params)
	{
		try
		{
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
		appendItems(items);
	}

	protected void appendItems(ArrayList<ServiceItem2> items)
	{
		//已显示全部时提示无后续内容，每次最多追加15项
		int last = activity.adapter.getCount();
		if(last == activity.items.size()){
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		// With 40 items and 30 shown, indices 30 to 44 are tried and only 30 to 39 pass the bound,
		// so 10 rows are added.
		for (int i = last; i < last + 15; i++)
		{
			if (i < activity.items.size())
			{
				activity.adapter.addItem(activity.items.get(i));
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.pullList.onRefreshComplete();

		super.onPostExecute(items);
	}
}
