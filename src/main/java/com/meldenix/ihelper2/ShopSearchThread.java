package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 商家搜索工作线程
 */
class ShopSearchThread extends Thread
{
	final  CommonActivity activity;
	/** The screen's handler, and the codes it reads the result under. */
	private final Handler handler;
	private final int successCode;
	private final int failureCode;
	private final String longitude;
	private final String latitude;
    private final String keyword;

	/**
	 * SHOP_LIST_SUCCESS carries the whole ApiResponse and SHOP_LIST_FAILURE only its message
	 * string, matching the casts in LoadHandler.
	 */
	ShopSearchThread(BusinessActivity activity,String keyword)
	{  this(activity, activity.handler, RequestCodes.SHOP_LIST_SUCCESS, RequestCodes.SHOP_LIST_FAILURE,
			activity.longitude, activity.latitude, keyword);
	}

	/**
	 * Searches with the shop list's own longitude and latitude. Results arrive under the
	 * LOAD_SUCCESS and LOAD_FAILURE codes that ShopListHandler handles.
	 */
	ShopSearchThread(ShopListActivity activity, String keyword) {
		this(activity, activity.handler, RequestCodes.LOAD_SUCCESS, RequestCodes.LOAD_FAILURE,
				activity.longitude, activity.latitude, keyword);
	}

	private ShopSearchThread(CommonActivity activity, Handler handler, int successCode,
			int failureCode, String longitude, String latitude, String keyword) {
		this.activity = activity;
		this.handler = handler;
		this.successCode = successCode;
		this.failureCode = failureCode;
		this.longitude = longitude;
		this.latitude = latitude;
		this.keyword = keyword;
	}
		
	/**
	 * Fetches stores off the UI thread. Success carries the whole ApiResponse and failure only its
	 * message string. An empty keyword is passed on as is.
	 */
	@Override
	public void run() {
		super.run();
		
		/* 获取搜索后的商家列表 */
		ApiResponse response = activity.ihelperApi.getStoreList(activity.com_id,
				activity.user_id, keyword,
				longitude, latitude);
		if (response.isSuccess())// 成功获得商家列表
		{
			Message message = new Message();
			message.what = successCode;
			message.obj = response;
			handler.sendMessage(message);
		} else// 商家列表获取失败
		{
			Message message = new Message();
			message.what = failureCode;
			message.obj = response.getMessage();
			handler.sendMessage(message);// 错误消息
		}
	}
}
