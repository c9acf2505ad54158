/*
 * Appends the next page of filtered coupons to the coupon list, started by CouponLoadMoreListener
 * on each pull-up. The background step only sleeps two seconds. onPostExecute then runs on the UI
 * thread: it compares couponAdapter's count with filteredCoupons, copies up to 15 more items,
 * refreshes the list and ends the loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Coupon2;

import java.util.ArrayList;

/**
 * 加载商家券的异步任务
 */
class AdLoadTask extends AsyncTask<Void, Void, ArrayList<Coupon2>>
{

	final BusinessActivity activity;
	AdLoadTask(BusinessActivity activity)
	{
		super();
		this.activity = activity;
	}

	/*等待2秒后返回列表*/
	@Override
	protected ArrayList<Coupon2> doInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return activity.displayedCoupons;
	}
	
	/*向adapter列表中添加新的项，并通知UI刷新，然后通知UI刷新状态*/
	@Override
	protected void onPostExecute(ArrayList<Coupon2> result) 
	{
		int adNum = activity.couponAdapter.getCount();
		if(adNum == activity.filteredCoupons.size())
		{
			Toast.makeText(activity, "已加载完全", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Adds at most 15 items. For example, with 30 shown of 40 filtered, i runs from 30 to
			// 44 and the check below keeps only 30 to 39.
			for(int i = adNum; i < adNum+15; i++)
			{
				if(i < activity.filteredCoupons.size())
					activity.couponAdapter.addAd(activity.filteredCoupons.get(i));
			}
		}
		
		activity.couponAdapter.notifyDataSetChanged();
		/*结束加载*/
		activity.refreshListView.finishLoading();
		super.onPostExecute(result);
	}
	
}
