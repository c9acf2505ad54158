/*
 * Reports a click on one recommended goods item to the server off the UI thread. Either outcome
 * sends only the response message string, tagged HITS_SUCCESS or HITS_FAILURE, to the activity's
 * handler. The goods id is fixed when the thread is built.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * 点击按钮，增加相关的点击数
 *
 */
class RecommendGoodsCountThread extends Thread {
	final RecommendActivity activity;
	private final int goodsId;

	RecommendGoodsCountThread(RecommendActivity recommendActivity, int goodsId) {
		this.activity = recommendActivity;
		this.goodsId = goodsId;
	}

	@Override
	public void run() {
		super.run();
		ApiResponse response = activity.ihelperApi.getStoreGoodsCount(RecommendActivity.user_id, goodsId);
		if(response.isSuccess()){ //增加点击数成功
			Message msg1 = new Message();
			msg1.what = RequestCodes.HITS_SUCCESS;
			msg1.obj = response.getMessage(); //响应成功之后返回的数据
			activity.handler.sendMessage(msg1);
		} else{ //增加点击数失败
			Message msg2 = new Message();
			msg2.what = RequestCodes.HITS_FAILURE;
			msg2.obj = response.getMessage(); //响应失败的信息
			activity.handler.sendMessage(msg2);
		}
	}
}
