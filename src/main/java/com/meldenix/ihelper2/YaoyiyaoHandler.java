/*
 * Applies the shake screen's network results on the handler's thread, telling the two request
 * threads apart by message code. MSG_SUCCESS carries activity info: it fills the description,
 * remaining chances, title and page URL, then calls refreshView. MSG_SUCCESS_SECOND carries a
 * prize: it fills the id, name, image and state, then calls showPrizeDialog. The failure codes
 * only dismiss the progress dialog.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

class YaoyiyaoHandler extends Handler {
	
	final DonghuYaoyiyaoActivity activity;
	
	YaoyiyaoHandler(DonghuYaoyiyaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.MSG_FAIL) {
			activity.dismissDialog();
		} else if (msg.what == RequestCodes.MSG_SUCCESS) {
			ApiResponse response = (ApiResponse) msg.obj;
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			try {
				// A malformed body skips refreshView, but the dialog is still dismissed after the
				// catch.
				JSONObject mainObj = new JSONObject(returnData);
				activity.detailText = JsonUtil.getString(mainObj, "prize_desc");
				activity.chances = JsonUtil.getInt(mainObj, "remain_num", 0);
				activity.activityTitle = JsonUtil.getString(mainObj, "user_prize");
				activity.pageUrl = JsonUtil.getString(mainObj, "desc_url");
				activity.refreshView();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.dismissDialog();
		} else if (msg.what == RequestCodes.MSG_FAIL_SECOND) {
			activity.dismissDialog();
		} else if (msg.what == RequestCodes.MSG_SUCCESS_SECOND) {
			ApiResponse response = (ApiResponse) msg.obj;
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			try {
				JSONObject mainObj = new JSONObject(returnData);
				// The prize id is kept in lastChances, which PrizeInfoThread later sends to
				// receivePrize.
				activity.lastChances = JsonUtil.getInt(mainObj, "prize_id", 0);
				activity.prizeName = JsonUtil.getString(mainObj, "prize_name");
				activity.prizeImageUrl = JsonUtil.getString(mainObj, "prize_image");
				activity.prizeResult = JsonUtil.getInt(mainObj, "prize_state", 0);
				activity.showPrizeDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.dismissDialog();
		} 
	}
	

}
