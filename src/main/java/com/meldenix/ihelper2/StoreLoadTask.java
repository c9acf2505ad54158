/*
 * Appends the next page of filtered shops to the shop list, started by ShopLoadMoreListener on
 * each pull-up. The background step only sleeps two seconds. onPostExecute then runs on the UI
 * thread: it compares shopAdapter's count with filteredShops, adds up to 15 more stores, refreshes
 * the list and ends the loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.ArrayList;

/**
 * 加载商家信息的异步任务
 *
 */
 class StoreLoadTask extends AsyncTask<Void, Void, ArrayList<BusinessInfo>>
{

	final BusinessActivity activity;
	StoreLoadTask(BusinessActivity activity)
	{
		super();
		this.activity = activity;
	}

	/*等待2秒后返回列表*/
	@Override
	protected ArrayList<BusinessInfo> doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.displayedShops;
	}
	
	/*向adapter列表中添加新的项，并通知UI刷新，然后通知UI刷新状态*/
	@Override
	protected void onPostExecute(ArrayList<BusinessInfo> result)
	{
		/*获取列表中的项数，如果此时不为0说明是添加到现有项之后*/
		int adNum = activity.shopAdapter.getCount();
		/*如果新追加的项已没有了*/
		if(adNum == activity.filteredShops.size())
		{
			/*弹出吐司提示没有要加载的了*/
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		else
		{
			/*追加15项商家到当前adapter列表*/
			for(int i = adNum; i < adNum+15; i++)
			{
				// Keeps the loop inside the list. For example, with 40 shown of 47 filtered, only
				// items 40 to 46 are added.
				if(i < activity.filteredShops.size())
					activity.shopAdapter.addStore(activity.filteredShops.get(i));
			}
		}
		
		/*通知UI更新*/
		activity.shopAdapter.notifyDataSetChanged();

		/*结束加载*/
		activity.refreshListView.finishLoading();
		super.onPostExecute(result);
	}
	
}
