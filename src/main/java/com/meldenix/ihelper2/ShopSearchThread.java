package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 商家搜索工作线程
 */
class ShopSearchThread extends Thread
{
	final  BusinessActivity activity;
	/** The shop list screen, when the search is started from there (activity is then null). */
	final ShopListActivity shopList;
    private final String keyword;
	ShopSearchThread(BusinessActivity activity,String keyword)
	{  this.activity = activity;
	   this.shopList = null;
	   this.keyword = keyword;
	}

	/**
	 * Searches with the keyword and the shop list's own longitude and latitude. Results arrive
	 * under the LOAD_SUCCESS and LOAD_FAILURE codes that ShopListHandler handles.
	 */
	ShopSearchThread(ShopListActivity activity, String keyword) {
		this.activity = null;
		this.shopList = activity;
		this.keyword = keyword;
	}
		
	/**
	 * Fetches stores off the UI thread. codeA carries the whole ApiResponse and codeB only its
	 * message string, matching the casts in LoadHandler. An empty keyword is passed on as is.
	 */
	@Override
	public void run() {
		super.run();
		if (shopList != null) {
			searchForShopList();
			return;
		}
		
		/* 获取搜索后的商家列表 */
		ApiResponse response = activity.ihelperApi.getStoreList(activity.com_id,
				activity.user_id, keyword,
				activity.longitude, activity.latitude);
		if (response.isSuccess())// 成功获得商家列表
		{
			Message message = new Message();
			message.what = RequestCodes.codeA;
			message.obj = response;
			activity.handler.sendMessage(message);
		} else// 商家列表获取失败
		{
			Message message = new Message();
			message.what = RequestCodes.codeB;
			message.obj = response.getMessage();
			activity.handler.sendMessage(message);// 错误消息
		}
	}

	private void searchForShopList() {
		ApiResponse response = shopList.ihelperApi.getStoreList(ShopListActivity.com_id,
				ShopListActivity.user_id, keyword, shopList.longitude,
				shopList.latitude);
		if (response.isSuccess()) {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_SUCCESS;
			msg.obj = response;
			shopList.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = RequestCodes.LOAD_FAILURE;
			msg.obj = response.getMessage();
			shopList.handler.sendMessage(msg);
		}
	}
}
