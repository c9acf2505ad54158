/*
 * Handles request outcomes on its Looper's thread and acts on CommitTwoDialog. On failure it
 * closes the progress display and toasts the message text. On success it reads url from the JSON
 * content and starts WangyinZhifuActivity with that url plus the dialog's store id, order number
 * and goods price. It then finishes the dialog.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WangyinZhifuActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CommitHandler extends Handler {
    final CommitTwoDialog dialog;
	
	CommitHandler(CommitTwoDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == RequestCodes.REQUEST_FAILED){
			dialog.dismissDialog();
			// A failure message must carry a String in obj, and a success message an ApiResponse
			// whose content is a JSON string.
			String description = (String) msg.obj;
			Toast.makeText(dialog, description, Toast.LENGTH_SHORT).show();
		}else if(msg.what == RequestCodes.REQUEST_SUCCESS){
			ApiResponse response = (ApiResponse) msg.obj;
			String jsonStr = (String) response.getContent();
			try {
				JSONObject json = new JSONObject(jsonStr);
				String url = JsonUtil.getString(json, "url");
				Intent intent = new Intent(dialog,WangyinZhifuActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("ds_store_id", dialog.dsStoreId);
				intent.putExtra("order_sn", dialog.orderSn);
				intent.putExtra("goods_price", dialog.goodsPrice);
				dialog.startActivity(intent);
				dialog.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dialog.dismissDialog();
		}
	}
}
