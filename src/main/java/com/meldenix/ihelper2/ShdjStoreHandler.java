/*
 * Builds the store strip on the home screen from the store category response. Each array entry
 * becomes a BusinessInfo with name, id and logo in activity.adItems. Then the view pager is set up
 * and the dialog closed. ShdjStoreLoadThread posts the messages it handles.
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

class ShdjStoreHandler extends Handler {
    final DonghuShdjActivity activity;

    ShdjStoreHandler(DonghuShdjActivity donghuShdjActivity) {
        super();
        activity = donghuShdjActivity;
    }

    public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.REQUEST_FAILURE) {
		    activity.dismissDialog();
            // On failure adItems becomes an empty list rather than null, and the pager is not
            // rebuilt.
            activity.adItems = new ArrayList<BusinessInfo>();
		} else if(msg.what == RequestCodes.REQUEST_SUCCESS){
		    ApiResponse response = (ApiResponse) msg.obj;
		    String returnData = (String) response.getData();
		    System.out.println("returnData:"+returnData);
		    // adItems is assigned before parsing, so a JSONException leaves it with the stores
		    // read so far, and initViewPager still runs on that partial list.
		    activity.adItems = new ArrayList<BusinessInfo>();
			try {
				JSONArray jsonArr = new JSONArray(returnData);
				for (int i = 0, len = jsonArr.length(); i < len; i++) {
					JSONObject object = jsonArr.getJSONObject(i);

					BusinessInfo item = new BusinessInfo();

					String store_name = JsonUtil.getString(object, "store_name");
					int store_id = JsonUtil.getInt(object, "store_id", 0);
                    String store_logo = JsonUtil.getString(object, "store_logo");
					item.setStoreName(store_name);
                    item.setStoreId(store_id);
					item.setStoreLogo(store_logo);
					activity.adItems.add(item);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// adItems was just assigned, so this check passes on every success message.
			if(activity.adItems != null){
			    activity.initViewPager();
			}
			activity.dismissDialog();
		}
	}
}
