/*
 * Turns the store-list API result into BusinessInfo lists on the activity. On failure it closes
 * the dialog and resets allBusinesses to an empty list. On success it parses a JSON array into
 * allBusinesses and copies that into businesses. For the 吃货宝典 category it narrows businesses to
 * 餐饮美食 entries; otherwise it renders the items only when loadMode is 0.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.MessageCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreListHandler extends Handler
{

    StoreListHandler(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        if(msg.what == MessageCode.LOAD_FAIL)
        {
            activity.dismissDialog();
            activity.allBusinesses = new ArrayList();
        } else
        if(msg.what == MessageCode.LOAD_SUCCESS)
        {
            ApiResponse apiResponse = (ApiResponse)msg.obj;
            String returnData = (String)apiResponse.getData();
            System.out.println((new StringBuilder("returnData:")).append(returnData).toString());
            // allBusinesses is replaced before parsing, so a JSONException partway through keeps
            // only the stores parsed before the bad element.
            activity.allBusinesses = new ArrayList();
            try
            {
                JSONArray ja = new JSONArray(returnData);
                int jsonLength = ja.length();
                JSONObject jsonObject = null;
                for(int i = 0; i < jsonLength; i++)
                {
                    jsonObject = ja.getJSONObject(i);
                    BusinessInfo tempBusiness = new BusinessInfo();
                    String jsonStoreName = JsonUtil.getString(jsonObject, "store_name");
                    int jsonStoreId = JsonUtil.getInt(jsonObject, "store_id", 0);
                    String jsonAddress = JsonUtil.getString(jsonObject, "address");
                    String jsonImgUrl = JsonUtil.getString(jsonObject, "store_logo");
                    String jsonCateName = JsonUtil.getString(jsonObject, "cate_name");
                    // A missing or non-numeric score is read as 0.
                    float jsonScore = (float)jsonObject.optDouble("score", 0);
                    int jsonCommentNum = JsonUtil.getInt(jsonObject, "comment_num", 0);
                    int pay = JsonUtil.getInt(jsonObject, "is_pay", 0);
                    tempBusiness.setName(jsonStoreName);
                    tempBusiness.setStoreId(jsonStoreId);
                    tempBusiness.setAddress(jsonAddress);
                    tempBusiness.setImageUrl(jsonImgUrl);
                    tempBusiness.setCateName(jsonCateName);
                    tempBusiness.setScore(jsonScore);
                    tempBusiness.setCommentNum(jsonCommentNum);
                    tempBusiness.setIsPay(pay);
                    activity.allBusinesses.add(tempBusiness);
                }

            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // Copied into a separate list, so filtering businesses below leaves allBusinesses
            // untouched.
            activity.businesses = new ArrayList(activity.allBusinesses);
            
            if(activity.categoryName.equals("吃货宝典")){
            	// Rebuilt from allBusinesses, skipping null categories. For example, 10 stores of
            	// which 4 are 餐饮美食 leave 4 in businesses. This branch does not call
            	// renderBusinessItems.
            	activity.businesses = new ArrayList();
            	
            		for(int i=0; i<activity.allBusinesses.size(); i++){	
            		if(activity.allBusinesses.get(i).getCateName()!=null&&activity.allBusinesses.get(i).getCateName().equals("餐饮美食")){
                		activity.businesses.add(activity.allBusinesses.get(i));
            		}
            	}
            }else
            if(activity.loadMode == 0){
            	activity.renderBusinessItems();
            }
            
            // Closes the dialog on every success path, including a partial parse.
            activity.dismissDialog();
        }
    }

    final DonghuBusinessActivity activity;
}
