/*
 * Turns the recommend-stores response into the home screen's state on the UI thread. The JSON
 * object supplies the banner text, the sale state and the banner images with their store ids. It
 * also supplies two lists that are merged into activity.products: active seckill entries, then the
 * plain categories. After parsing, the handler closes the dialog, hands the images to the gallery
 * and builds the grid. ShdjAdLoadThread sends the messages it handles.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShdjAdHandler extends Handler {
    final DonghuShdjActivity activity;

    ShdjAdHandler(DonghuShdjActivity donghuShdjActivity) {
        super();
        activity = donghuShdjActivity;
    }

    public void handleMessage(Message msg) {
            if (msg.what == RequestCodes.REQUEST_FAILURE) {
                activity.dismissDialog();
                String error = (String)msg.obj;
                // A failure carries the server message as a String, shown as a short toast (0 is
                // the value of Toast.LENGTH_SHORT).
                Toast.makeText(activity, error, 0).show();
            } else if(msg.what == RequestCodes.REQUEST_SUCCESS){
		    	ApiResponse response = (ApiResponse) msg.obj;
		    	String data = (String) response.getData();
                try {
                    // A missing ad_image, seckill or category array throws JSONException, which
                    // stops parsing and leaves the lists holding what was added so far.
                    JSONObject obj = new JSONObject(data);
                    activity.title = JsonUtil.getString(obj, "ad_text");
                    String sale_state = JsonUtil.getString(obj, "sale_state");
                    activity.setSale_state(sale_state);
                    // dh_adImageList is static, so the image list outlives this activity instance,
                    // and ShdjAdItemClickListener indexes into it.
                    DonghuShdjActivity.dh_adImageList = new ArrayList<AdImage>();
                    JSONArray imageArr = obj.getJSONArray("ad_image");
                    for (int i = 0, len = imageArr.length(); i < len; i++) {
                        AdImage info = new AdImage();
                        JSONObject image = imageArr.getJSONObject(i);
                        String path = JsonUtil.getString(image, "ad_image");
                        info.setImageUrl(path);
                        int store_id = JsonUtil.getInt(image, "store_id", 0);
                        info.setStoreId(store_id);
                        DonghuShdjActivity.dh_adImageList.add(info);
                    }
                    activity.products = new ArrayList<CategoryItem>();
                    JSONArray seckillList = obj.getJSONArray("seckill");
                    for (int i = 0, size = seckillList.length(); i < size; i++) {
                        CategoryItem categoryItem = new CategoryItem();
                        JSONObject object = seckillList.getJSONObject(i);
                        String seckillTitle = JsonUtil.getString(object, "title");
                        String seckillImg = JsonUtil.getString(object, "img");
                        int state = JsonUtil.getInt(object, "state", 0);
                        int cateId = JsonUtil.getInt(object, "cate_id", 0);
                        categoryItem.setTitle(seckillTitle);
                        categoryItem.setImage(seckillImg);
                        categoryItem.setState(state);
                        categoryItem.setCateId(cateId);
                        // Only seckill entries with state 1 are kept; the others are parsed and
                        // dropped.
                        if (state == 1) {
                            activity.products.add(categoryItem);
                        }
                    }
                    // Categories are appended after the seckill entries, so the grid starts with
                    // active seckill items, and ShdjCategoryClickListener indexes products in that
                    // same order.
                    JSONArray categoryList = obj.getJSONArray("category");
                    for (int i = 0, size = categoryList.length(); i < size; i++){
                        CategoryItem categoryItem = new CategoryItem();
                        JSONObject object = categoryList.getJSONObject(i);
                        String cate_title = JsonUtil.getString(object, "cate_name");
                        String cate_img = JsonUtil.getString(object, "logo_url");
                        int cate_id = JsonUtil.getInt(object, "cate_id",0);
                        categoryItem.setTitle(cate_title);
                        categoryItem.setImage(cate_img);
                        categoryItem.setCateId(cate_id);
                        activity.products.add(categoryItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a parse error, so the dialog closes and the gallery shows
                // whatever images were read.
                activity.dismissDialog();
                activity.setDhAdImageList(DonghuShdjActivity.dh_adImageList);
                activity.refreshGallery();//更新界面
                // products is null here only if parsing stopped before it was assigned and it had
                // never been set.
                if(activity.products != null){
                    activity.initGrid();
                }
            }
    }
}
