/*
 * Turns trade-record result messages into the activity's item list and on-screen feedback, running
 * on the Looper this Handler was created on. Four message codes arrive: a plain text message to
 * toast, an ApiResponse that already holds a TradeHistory, a load failure, and an ApiResponse
 * whose data is raw JSON to parse into AccountDetailItem objects. Every branch dismisses the
 * activity's dialog before it shows anything. The list is set up only when items ends up non-null
 * and non-empty.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiKeys;
import com.base.common.ApiResponse;
import com.meldenix.ihelper2.model.AccountDetailItem;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.TradeHistory;
import com.meldenix.ihelper2.util.RequestCodes;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives trade-record results, fills activity.items, dismisses the dialog and shows the
 * records.
 */
class AccountDetailHandler extends Handler {
    /**
     * Activity whose items field, dialog and list this handler reads and writes directly.
     */
    final AccountDetailDSActivity activity;

    AccountDetailHandler(AccountDetailDSActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

	// 请求交易记录信息，失败时
	if (msg.what == RequestCodes.ACTION_SUCCESS) {
	    // In this branch msg.obj must be a String, and it is shown as a toast.
	    this.activity.dismissDialog();
	    String data = (String) msg.obj;
	    Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
	}
	// 完成交易记录信息请求
	else if (msg.what == RequestCodes.ACTION_FAILURE) {
	    // msg.obj must be an ApiResponse whose data is a TradeHistory; the fresh list is replaced
	    // at once by getRecords, so items may end up null.
	    ApiResponse resp = (ApiResponse) msg.obj;
	    activity.items = new ArrayList<AccountDetailItem>();

	    TradeHistory tradeHistory = (TradeHistory) resp.getData();
	    activity.items = tradeHistory.getRecords();

	    this.activity.dismissDialog();
	    // A null list shows the no-records toast, while an empty list neither sets up the list nor
	    // shows the toast.
	    if (activity.items != null) {
		if (activity.items.size() != 0) {
		    activity.setupList();
		}
	    } else {
		Toast.makeText(activity, "暂无交易记录", Toast.LENGTH_SHORT).show();
	    }

	} else if (msg.what == RequestCodes.LOAD_FAILURE) {
	    this.activity.dismissDialog();
	    Toast.makeText(activity, "暂无交易记录", Toast.LENGTH_SHORT).show();
	} else if (msg.what == RequestCodes.LOAD_SUCCESS) {
	    // Here the data is a raw JSON string, expected to be an object holding a total and a
	    // records array.
	    ApiResponse resp = (ApiResponse) msg.obj;
	    String returnData = (String) resp.getData();
	    activity.items = new ArrayList<AccountDetailItem>();
	    try {

		JSONObject json_Records = new JSONObject(returnData);
		TradeHistory tradeHistory = new TradeHistory();
		int total = JsonUtil.getInt(json_Records, ApiKeys.TOTAL, 0);
		tradeHistory.setTotal(total);

		// getJSONArray throws when the records key is missing, which skips to the catch with items
		// still an empty list.
		JSONArray jsonArray = json_Records.getJSONArray(ApiKeys.RECORDS);
		int len = jsonArray.length();
		for (int i = 0; i < len; i++) {
		    AccountDetailItem accountItem = new AccountDetailItem();
		    JSONObject json = jsonArray.getJSONObject(i);

		    // Each numeric field falls back to 0 when the key is absent.
		    Long create_time = JsonUtil.getLong(json, ApiKeys.CREATE_TIME, 0L);
		    int payway = JsonUtil.getInt(json, ApiKeys.PAYWAY, 0);
		    int actual_payway = JsonUtil.getInt(json, ApiKeys.ACTUAL_PAYWAY, 0);
		    int is_suc = JsonUtil.getInt(json, ApiKeys.IS_SUC, 0);
		    // Going through toString lets a JSON number or string both parse, and the amount is
		    // then rounded half-up to two places, so 12.345 becomes 12.35 and 12.344 becomes
		    // 12.34.
		    BigDecimal total_amt = new BigDecimal(JsonUtil.getValue(json,
			    ApiKeys.TOTAL_AMT).toString());
		    System.out.println("Total_amt" + JsonUtil.getString(json, ApiKeys.TOTAL_AMT));
		    accountItem.setTotalAmt(total_amt.setScale(2, BigDecimal.ROUND_HALF_UP));
		    accountItem.setOrderNo(JsonUtil.getValue(json, ApiKeys.ORDER_NO));
		    accountItem.setDescription(JsonUtil.getValue(json, ApiKeys.DESCRIPTION));
		    accountItem.setCreateTime(create_time);
		    accountItem.setPayway(payway);
		    accountItem.setActualPayway(actual_payway);
		    accountItem.setIsSuc(is_suc);
		    activity.items.add(accountItem);

		}
	    } catch (JSONException e) {
		// On a bad element, the records parsed before it stay in items, and the code below still
		// runs.
		e.printStackTrace();
	    }
	    this.activity.dismissDialog();
	    // items was given a new list above, so it is non-null here, and an empty records array
	    // leaves the list unset without a toast.
	    if (activity.items != null) {
		if (activity.items.size() != 0) {
		    activity.setupList();
		}
	    } else {
		Toast.makeText(activity, "暂无交易记录", Toast.LENGTH_SHORT).show();
	    }
	}

    }

}
