/*
 * Fetches the recommended goods for RecommendActivity.store_id off the UI thread. It posts
 * QUERY_SUCCESS with the full ApiResponse, or QUERY_FAILURE with its message string, to the
 * activity's handler, matching the casts in RecommendHandler.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 查询推荐线程
 *
 */
class RecommendLoadThread extends Thread{
	final RecommendActivity activity;
	
	RecommendLoadThread(RecommendActivity recommendActivity) {
		this.activity = recommendActivity;
	}

	@Override
	public void run() {
		super.run();

		ApiResponse response = activity.ihelperApi.getStoreGoodsList(RecommendActivity.store_id);
		if(response.isSuccess()){ //查询推荐成功
			//在UI线程中更新数据
			Message msg1 = new Message();
			msg1.what = RequestCodes.QUERY_SUCCESS;
			msg1.obj = response;
			activity.handler.sendMessage(msg1);

		} else{ //查询推荐失败
			Message msg2 = new Message();
			msg2.what = RequestCodes.QUERY_FAILURE;
			msg2.obj = response.getMessage();
			activity.handler.sendMessage(msg2); //在主界面上显示错误信息
		}
	}
	
}
