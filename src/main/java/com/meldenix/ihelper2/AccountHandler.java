/*
 * Turns results posted for the account screen into UI updates, on the thread that owns this
 * handler. Unbind results show the message text. A successful unbind also clears the activity's
 * allow flag and card mobile, then closes the screen. Merchant info results either show an error
 * toast or parse the response JSON into a LoginInfo, which the activity stores and then displays.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.LoginInfo;
import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;
import com.base.common.ApiKeys;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户页面的消息处理
 */
class AccountHandler extends Handler {

	/**
	 * The screen whose dialog, fields and lifecycle every branch of handleMessage drives.
	 */
	final AccountActivity activity;

	AccountHandler(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == RequestCodes.UNBIND_FAILURE) {
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();

		} else if (msg.what == RequestCodes.UNBIND_SUCCESS) {
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();

			// A successful unbind resets the bound state on the activity before finish, with the
			// allow flag false and an empty card mobile.
			activity.setIf_allow(false);

			activity.setCard_mobile("");
			activity.finish();

		} else if (msg.what == RequestCodes.MERCHANT_INFO_FAILURE) { // 获取商户信息失败
			// The progress dialog is dismissed before the error text is shown.
			activity.dismissDialog();
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();

		} else if (msg.what == RequestCodes.MERCHANT_INFO_SUCCESS) { // 获取商户信息成功
			ApiResponse response = (ApiResponse) msg.obj;
			String data = (String) response.getData();

			try {
				JSONObject jsonObject = new JSONObject(data);
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setMerchantId(JsonUtil.getValue(jsonObject, ApiKeys.KEY_MERCHANT_ID));
				loginInfo.setMerchantName(JsonUtil.getValue(jsonObject, ApiKeys.KEY_MERCHANT_NAME));

				// Each amount goes through its string form into a BigDecimal and is rounded
				// half-up to two places, so 12.345 becomes 12.35 and 7 becomes 7.00.
				loginInfo.setBalance(new BigDecimal(JsonUtil.getValue(jsonObject, ApiKeys.KEY_BALANCE).toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP));
				loginInfo.setAvailableBalance(new BigDecimal(JsonUtil.getValue(jsonObject, ApiKeys.KEY_AVAILABLE).toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
				loginInfo.setFrozenBalance(new BigDecimal(JsonUtil.getValue(jsonObject, ApiKeys.KEY_FROZEN).toString()).setScale(2,
						BigDecimal.ROUND_HALF_UP));

				// The parsed info is handed to the activity, and the dialog closed, before
				// fillAccountInfo runs.
				activity.setMerchantInfo(loginInfo);
				activity.dismissDialog();

				activity.fillAccountInfo();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
