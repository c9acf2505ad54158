/*
 * Runs on its creating thread's Looper and turns category-load results into state on
 * DonghuBusinessActivity. On REFRESH_SUCCESS it parses the data of msg.obj, a JSON array of
 * {cate_id, cate_name, cate_img_url} objects, into activity.categories and rebuilds the pager. On
 * REFRESH_FAIL it clears the list and shows the error text. Both paths close the progress dialog;
 * other message codes are ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.util.MessageCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the category list from REFRESH_SUCCESS and REFRESH_FAIL messages. On failure msg.obj is
 * the error text, which is shown as a toast.
 */
class DonghuBusinessCategoryHandler extends Handler
{

    DonghuBusinessCategoryHandler(DonghuBusinessActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        if(msg.what == MessageCode.REFRESH_FAIL)
        {
        	activity.dismissDialog();
            // Categories are emptied on failure, but the pager is not rebuilt.
            activity.categories = new ArrayList();
            String error = (String)msg.obj;
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        } else
        if(msg.what == MessageCode.REFRESH_SUCCESS)
        {
            ApiResponse apiResponse = (ApiResponse)msg.obj;
            // data must be JSON array text. A reply that is not an array throws JSONException on
            // the next lines and leaves the new list empty.
            String returnData = (String)apiResponse.getData();
            System.out.println((new StringBuilder("returnData:")).append(returnData).toString());
            // A new list replaces the old one each time, so repeated refreshes do not append
            // duplicates.
            activity.categories = new ArrayList();
            try
            {
                // A parse error keeps the categories read so far, and the pager is still built
                // from them.
                JSONArray ja = new JSONArray(returnData);
                int jsonLength = ja.length();
                JSONObject jsonObject = null;
                for(int i = 0; i < jsonLength; i++)
                {
                    // getJSONObject throws if an element is not an object, which ends the loop at
                    // that index. For example, [{...}, {...}, 5] keeps two categories.
                    jsonObject = ja.getJSONObject(i);
                    CategoryItem tempCategory = new CategoryItem();
                    // A missing cate_id defaults to 0.
                    int jsonId = JsonUtil.getInt(jsonObject, "cate_id", 0);
                    // A missing or null name or image URL becomes the text "null", not an empty
                    // string.
                    String jsonName = JsonUtil.getString(jsonObject, "cate_name");
                    String jsonImgurl = JsonUtil.getString(jsonObject, "cate_img_url");
                    tempCategory.setName(jsonName);
                    tempCategory.setId(jsonId);
                    tempCategory.setImageUrl(jsonImgurl);
                    activity.categories.add(tempCategory);
                }

            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // categories was assigned a new list above, so this always passes and the pager is
            // rebuilt even when the list is empty.
            if(activity.categories != null)
                activity.setupViewPager();
            // The dialog is dismissed after setupViewPager, so it stays up while the pager is
            // built.
            activity.dismissDialog();
        }
    }

    final DonghuBusinessActivity activity;
}
