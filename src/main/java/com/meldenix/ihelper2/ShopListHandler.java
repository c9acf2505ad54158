/*
 * Parses the store list result on the handler's thread into BusinessInfo objects. On success it
 * builds a new shopCache, copies it into shops, calls showShops and dismisses the dialog. On
 * failure it only dismisses the dialog and resets shopCache to empty, without touching shops or
 * calling showShops.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopListHandler extends Handler {
	
	final ShopListActivity activity;

	ShopListHandler(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.LOAD_FAILURE) {
			this.activity.dismissDialog();
			this.activity.shopCache = new ArrayList<BusinessInfo>();
		} else if (msg.what == RequestCodes.LOAD_SUCCESS) {
			ApiResponse response2 = (ApiResponse) msg.obj;
			String returnData = (String) response2.getData();
			System.out.println("returnData:" + returnData);
			String shopName = "";
			// Each success starts from an empty cache, so stores from a previous load are dropped.
			this.activity.shopCache = new ArrayList<BusinessInfo>();
			try {
				JSONArray jsonArray = new JSONArray(returnData);
				int len = jsonArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					BusinessInfo info = new BusinessInfo();
					// shopName lives outside the loop and ends up holding only the last store's
					// name.
					shopName = JsonUtil.getString(jsonObject, "store_name");
					// A missing store_id, comment_num or is_pay becomes 0.
					int storeId = JsonUtil.getInt(jsonObject, "store_id", 0);
					String address = JsonUtil.getString(jsonObject, "address");
					String imageUrl = JsonUtil.getString(jsonObject, "store_logo");
					String promoteDesc = JsonUtil.getString(jsonObject, "cate_name");
					// A missing or non-numeric score is read as 0.
					float score = (float) (jsonObject.optDouble("score", 0));
					int comment_num = JsonUtil
							.getInt(jsonObject, "comment_num", 0);
					int is_pay = JsonUtil.getInt(jsonObject, "is_pay", 0);
					info.setName(shopName);
					info.setStoreId(storeId);
					info.setAddress(address);
					info.setLogo(imageUrl);
					info.setCateName(promoteDesc);
					info.setScore(score);
					info.setCommentNum(comment_num);
					info.setIsPay(is_pay);
					this.activity.shopCache.add(info);
				}
			} catch (JSONException e) {
				// A parse error stops at the failing item. Stores parsed before it are still shown
				// below.
				e.printStackTrace();
			}

			// shops is a separate list from shopCache, so adding to one does not change the other,
			// though both share the same BusinessInfo objects.
			this.activity.shops = new ArrayList<BusinessInfo>(
					this.activity.shopCache);
			// showShops runs before the dialog is dismissed.
			activity.showShops();
			this.activity.dismissDialog();
		}
	}
}
