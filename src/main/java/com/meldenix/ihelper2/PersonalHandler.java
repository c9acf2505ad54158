/*
 * Runs on the UI thread with the result that PersonalLoadThread posts. A failure message carries a
 * plain string, which is shown as a toast. A success message carries an ApiResponse whose data
 * string is parsed as a JSON array into a new list of Coupon2 entries on activity.coupons. After
 * parsing, the activity builds its list with initList.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;
import com.base.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalHandler extends Handler
{
  final CouponPersonalActivity activity;

  PersonalHandler(CouponPersonalActivity paramCouponPersonalActivity)
  {
    activity = paramCouponPersonalActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == RequestCodes.MSG_FAILURE)
    {
      // obj is a String only for MSG_FAILURE, matching what PersonalLoadThread posts; a duration
      // of 0 is Toast.LENGTH_SHORT.
      String str3 = (String)paramMessage.obj;
      Toast.makeText(activity, str3, 0).show();
    }
    else if (paramMessage.what == RequestCodes.MSG_SUCCESS)
    {
      ApiResponse localApiResponse = (ApiResponse)paramMessage.obj;
      localApiResponse.getMessage();
      // The data must be the raw JSON text; a value of any other type throws ClassCastException
      // here.
      String str1 = (String)localApiResponse.getData();
      System.out.println("returnData:" + str1);
      try
      {
        JSONArray localJSONArray = new JSONArray(str1);
        // The old list is replaced only once the text has parsed as an array; if parsing fails on
        // the array itself, the previous coupons stay.
        activity.coupons = new ArrayList();
        int i = localJSONArray.length();
        int j = 0;
        while (j < i)
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(j);
          Coupon2 localCoupon2 = new Coupon2();
          String str2 = JsonUtil.getString(localJSONObject, "store_name");
          int k = JsonUtil.getInt(localJSONObject, "store_id", 0);
          String str3 = JsonUtil.getString(localJSONObject, "title");
          String str4 = JsonUtil.getString(localJSONObject, "address");
          String str5 = JsonUtil.getString(localJSONObject, "ad_image");
          String str6 = JsonUtil.getString(localJSONObject, "store_logo");
          String str7 = JsonUtil.getString(localJSONObject, "end_time");
          String str8 = JsonUtil.getString(localJSONObject, "notice");
          String str9 = JsonUtil.getString(localJSONObject, "tel");
          int m = JsonUtil.getInt(localJSONObject, "ad_id", 0);
          int n = JsonUtil.getInt(localJSONObject, "sort", 0);
          String str10 = JsonUtil.getString(localJSONObject, "cate_name");
          String str11 = JsonUtil.getString(localJSONObject, "store_type");
          // Each entry overwrites the static CouponPersonalActivity.id, so after the loop it holds
          // the last entry's id, and it stays unchanged for an empty array.
          CouponPersonalActivity.id = JsonUtil.getInt(localJSONObject, "id", 0);
          String str12 = JsonUtil.getString(localJSONObject, "icname");
          String str13 = JsonUtil.getString(localJSONObject, "pic");
          String str14 = JsonUtil.getString(localJSONObject, "expire_time");
          String str15 = JsonUtil.getString(localJSONObject, "price");
          String str16 = JsonUtil.getString(localJSONObject, "tag");
          localCoupon2.setStoreName(str2);
          localCoupon2.setStoreId(k);
          localCoupon2.setTitle(str3);
          localCoupon2.setAddress(str4);
          localCoupon2.setAdImage(str5);
          localCoupon2.setStoreLogo(str6);
          localCoupon2.setEndTime(str7);
          localCoupon2.setNotice(str8);
          localCoupon2.setTel(str9);
          localCoupon2.setAdId(m);
          localCoupon2.setSort(n);
          localCoupon2.setCateName(str10);
          localCoupon2.setStoreType(str11);
          localCoupon2.setId(CouponPersonalActivity.id);
          // The display name joins tag and icname with nothing between them: a tag of "A" and an
          // icname of "B" give "AB".
          localCoupon2.setName(str16 + str12);
          localCoupon2.setPic(str13);
          localCoupon2.setExpireTime(str14);
          localCoupon2.setPrice(str15);
          activity.coupons.add(localCoupon2);
          j++;
        }
      }
      catch (JSONException localJSONException)
      {
        // A bad entry ends the loop but keeps the entries parsed before it; the exception is only
        // printed.
        localJSONException.printStackTrace();
      }
      // initList runs after both outcomes, so the list is rebuilt even from a partly filled or
      // unchanged coupons list.
      activity.initList();
    }
  }
}
