/*
 * Turns the fetch thread's messages into screen updates. A FAILURE message is shown as a toast. A
 * SUCCESS message's data is parsed as a JSON object: its com_id and com_name go to the activity,
 * and its notice array becomes a new list of Announce objects. That list is then passed to
 * setAnnounceList and initList.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.Announce;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnnounceHandler extends Handler {

    final AnnounceActivity activity;

    AnnounceHandler(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == RequestCodes.FAILURE) {
            String msg1 = (String) msg.obj;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, msg1, 0).show();
        } else if (msg.what == RequestCodes.SUCCESS) {
            ApiResponse result = (ApiResponse) msg.obj;
            // The data must be a String holding a JSON object, or the cast and the JSONObject
            // constructor fail.
            String returnData = (String) result.getData();
            System.out.println("returnData:"+ returnData);
            try {
                JSONObject resultJSON = new JSONObject(returnData);
                int com_id = JsonUtil.getInt(resultJSON, "com_id", 0);
                int article_id;
                String note_title, content, add_time, link, active_time, cover_img,
                        child_community, com_name;
                int not_type;
                activity.setCom_id(com_id);
                com_name = JsonUtil.getString(resultJSON, "com_name");
                activity.setCom_name(com_name);
                // A fresh list is created before the notice array is read. If getJSONArray or a
                // later element throws, the announcements parsed so far are kept and the rest
                // skipped. If the text is not a JSON object at all, the previous list stays.
                activity.allAnnounces = new ArrayList<Announce>();
                JSONArray noticeJSON = resultJSON.getJSONArray("notice");
                int len = noticeJSON.length();
                for(int i = 0; i < len; i++) {
                    Announce announce = new Announce();
                    JSONObject noterObj = noticeJSON.getJSONObject(i);
                    article_id = JsonUtil.getInt(noterObj, "article_id", 0);
                    note_title = JsonUtil.getString(noterObj, "title");
                    content = JsonUtil.getString(noterObj, "content");
                    add_time = JsonUtil.getString(noterObj, "add_time");
                    not_type = JsonUtil.getInt(noterObj, "not_type", 0);
                    link = JsonUtil.getString(noterObj, "link");
                    active_time = JsonUtil.getString(noterObj, "active_time");
                    cover_img = JsonUtil.getString(noterObj, "cover_img");
                    child_community = JsonUtil.getString(noterObj, "child_community");
                    announce.setId(article_id);
                    announce.setTitle(note_title);
                    announce.setContent(content);
                    announce.setAddTime(add_time);
                    announce.setType(not_type);
                    announce.setLink(link);
                    announce.setActiveTime(active_time);
                    announce.setCoverImg(cover_img);
                    announce.setChildCommunity(child_community);
                    activity.allAnnounces.add(announce);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try block, so the list is published and the view rebuilt even when
            // parsing stopped early.
            activity.setAnnounceList(activity.allAnnounces);
            if(activity.allAnnounces != null)
            {
                activity.initList();
            }
            // An empty result still rebuilds the list and then tells the user there are no
            // announcements.
            if (activity.allAnnounces.size() == 0) {
                Toast.makeText(activity,"暂无公告", 0).show();
            }
        }
    }
}
