/*
 * Fills BusinessDetailActivity from a fetched store-detail reply. A failure shows its message as a
 * short toast. A success parses the data as one JSON object, builds a BusinessInfo from its fields
 * and its privilege list, and keeps panorama_url separately on the activity. It then calls
 * bindData to show the result.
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

class StoreDetailHandler extends Handler
{
   
   final BusinessDetailActivity activity;
   
   StoreDetailHandler(BusinessDetailActivity businessdetailactivity)
   {
      super();
      activity = businessdetailactivity;
   }
   
   @Override
   public void handleMessage(Message msg)
   {
      if (msg.what == MessageCode.FAILURE)
      {
         String s = (String) msg.obj;
         Toast.makeText(activity, s, 0).show();
      }
      else if (msg.what == MessageCode.SUCCESS)
      {
         ApiResponse response = (ApiResponse) msg.obj;
         String returnData = (String) response.getData();
         System.out.println((new StringBuilder("returnData:")).append(returnData).toString());
         try
         {
            JSONObject obj = new JSONObject(returnData);
            // business is replaced before any field is read. If parsing throws, the activity is
            // left with a blank BusinessInfo and bindData is not called.
            activity.business = new BusinessInfo();
            
            String storeName = JsonUtil.getString(obj, "store_name");
            int storeId = JsonUtil.getInt(obj, "store_id",0);
            String address = JsonUtil.getString(obj, "address");
            String avatar = JsonUtil.getString(obj, "store_banner");
            String tel = JsonUtil.getString(obj, "tel");
            // getDouble and getBoolean throw JSONException when score, is_export or is_member is
            // missing or not convertible, which stops the parse. The int fields instead pass 0 as
            // a default to JsonUtil.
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
               // Each privilege entry must be a JSON string for this cast, and the array order is
               // kept.
               infoList.add((String)jsonArray.get(i));
            }
            activity.panoramaUrl = JsonUtil.getString(obj, "panorama_url");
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
            // bindData runs only after every setter and panoramaUrl, so it sees a fully filled
            // business.
            activity.bindData();
         } catch (JSONException e)
         {
            e.printStackTrace();
         }
      }
   }
}
