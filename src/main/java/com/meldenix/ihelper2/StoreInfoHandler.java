/*
 * Parses a store-detail reply for BusinessOnlineActivity. Failure text is shown as a short toast.
 * Success data is read as a JSON object into a new BusinessInfo, with the privilege entries
 * collected into a list. panorama_url is stored in activity.remark, and bindBusinessInfo then
 * shows the result.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.MessageCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoHandler extends Handler
{

	final BusinessOnlineActivity activity;

	StoreInfoHandler(BusinessOnlineActivity onlineactivity)
	{
		super();
		activity = onlineactivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == MessageCode.FAILURE)
		{
			String s = (String) msg.obj;
			Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
		} else if (msg.what == MessageCode.SUCCESS)
		{
			ApiResponse response = (ApiResponse) msg.obj;
			String returnData = (String) response.getData();
			System.out.println((new StringBuilder("returnData:")).append(returnData).toString());
			try
			{
				JSONObject obj = new JSONObject(returnData);
				// Replaced before parsing, so a JSONException partway through leaves this empty
				// object in place and skips bindBusinessInfo.
				activity.business = new BusinessInfo();
				String storeName = JsonUtil.getString(obj, "store_name");
				int storeId = JsonUtil.getInt(obj, "store_id",0);
				String address = JsonUtil.getString(obj, "address");
				String avatar = JsonUtil.getString(obj, "store_banner");
				String tel = JsonUtil.getString(obj, "tel");
				// score, is_export, is_member and privilege use the throwing org.json getters, so
				// each must be present with a usable type.
				float rating = (float) obj.getDouble("score");
				int numberOfComments = JsonUtil.getInt(obj, "comment_num",0);
				String workTime = JsonUtil.getString(obj, "work_time");
				String description = JsonUtil.getString(obj, "desc");

				Boolean export = obj.getBoolean("is_export");
				Boolean isMember = obj.getBoolean("is_member");

				JSONArray jsonArray = obj.getJSONArray("privilege");
				List<String> infoList = new ArrayList<String>();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					// Entries must be JSON strings, and they are kept in array order.
					infoList.add((String) jsonArray.get(i));
				}

				// The panorama URL goes into the activity's remark field, not into business.
				activity.remark = JsonUtil.getString(obj, "panorama_url");
				activity.business.setStoreName(storeName);
				activity.business.setStoreId(storeId);
				activity.business.setAddress(address);
				activity.business.setStoreBanner(avatar);
				activity.business.setTel(tel);
				activity.business.setScore(rating);
				activity.business.setCommentNum(numberOfComments);
				activity.business.setDesc(description);
				activity.business.setWorkTime(workTime);

				activity.business.setExport(export);
				activity.business.setMember(isMember);
				activity.business.setPrivileges(infoList);

				// Called last, after every field of business has been set.
				activity.bindBusinessInfo();
			} catch (JSONException e)
			{
				e.printStackTrace();
			}

		}

	}

}
