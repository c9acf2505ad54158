/*
 * Receives the store-template outcome for the main screen. A failure shows its message text as a
 * short toast. A success parses the data string as a JSON object, copies kind, template_url,
 * template and sale_state onto the activity, then builds the pages.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.MessageCode;

import org.json.JSONException;
import org.json.JSONObject;

class MainInfoHandler extends Handler
{
   
   final BusinessMainActivity activity;
   
   MainInfoHandler(BusinessMainActivity businessmainactivity)
   {
      super();
      activity = businessmainactivity;
   }
   
   @Override
   public void handleMessage(Message msg)
   {
      if (msg.what == MessageCode.FAILURE)
      {
         String s = (String) msg.obj;
         // A duration of 0 is Toast.LENGTH_SHORT.
         Toast.makeText(activity, s, 0).show();
      }
      else if (msg.what == MessageCode.SUCCESS)
      {
         ApiResponse response = (ApiResponse) msg.obj;
         String returnData = (String) response.getData();
         Log.i((new StringBuilder("returnData:")).append(returnData).toString(), "");
         try
         {
            JSONObject obj = new JSONObject(returnData);
            activity.mode = JsonUtil.getString(obj, "kind");// 店铺模式
            activity.htmlUrl = JsonUtil.getString(obj, "template_url");// 模板
            // 0 is passed as the default for template.
            activity.businessType = JsonUtil.getInt(obj, "template",0);
            String state = JsonUtil.getString(obj, "sale_state");
            activity.setSale_state(state);
            // setupPages runs last so that mode, htmlUrl, businessType and the sale state are
            // already set. If the data is not a JSON object, the constructor throws and setupPages
            // is never reached.
            activity.setupPages();
         } catch (JSONException e)
         {
            e.printStackTrace();
         }
      }
   }
}
