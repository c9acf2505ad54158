/*
 * Receives on the UI thread the goods-detail result that WaimaiRecommendLoadThread posts, and
 * turns it into activity state. On success it parses the response data as one JSON goods object
 * and copies several values straight onto the activity. It then builds the discount and image
 * lists and assembles an AccountInfo in activity.dish. Either outcome dismisses the loading
 * dialog, and only success calls initViews.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.MemberClass;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情更新操作处理句柄
 */
class WaimaiRecommendHandler extends Handler {
    /**
     * Fills the detail fields of activity from a goods-detail response, then builds its views.
     */
    final WaimaiRecommendActivity activity;

    /**
     * The no-argument super() binds this handler to the looper of the creating thread. That must
     * be the UI thread, because initViews and dismissDialog run here.
     */
    WaimaiRecommendHandler(WaimaiRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The type of msg.obj depends on msg.what: a String for failure and an ApiResponse for
     * success. Any other code is ignored.
     */
    public void handleMessage(Message msg) {
        // A failed load only closes the dialog. initViews is not called.
        if (msg.what == RequestCodes.failure) {
            activity.dismissDialog();
            String bm = (String) msg.obj;
        } else if (msg.what == RequestCodes.success) {
            ApiResponse response = (ApiResponse) msg.obj;
            response.getMessage();
            // getData() must hold the JSON text of one goods object.
            String mydata = (String) response.getData();

            System.out.println("returnData:"+mydata);

            try {
                JSONObject jsonObject=new JSONObject(mydata);
                // Replaces any earlier dish, so a second success message rebuilds it from scratch.
                activity.dish = new AccountInfo();
                // title, price, description, status and orderType are written to the activity as
                // each is read. They change even if a later step throws.
                activity.title=JsonUtil.getString(jsonObject,"goods_name");
                // price and market_price must be numeric strings. A non-numeric value ends parsing
                // at that point.
                activity.price=Float.parseFloat(JsonUtil.getString(jsonObject,"price"));
                float market_price = Float.parseFloat(JsonUtil.getString(jsonObject,"market_price"));
                // 0 is passed as the default value for every integer field read with
                // JsonUtil.getInt.
                int go_id=JsonUtil.getInt(jsonObject,"goods_id",0);
                String go_image=JsonUtil.getString(jsonObject,"goods_image");
                int recommend=JsonUtil.getInt(jsonObject,"recommended",0);
                int level=JsonUtil.getInt(jsonObject,"level",0);
                activity.description=JsonUtil.getString(jsonObject,"content");
                String big_image=JsonUtil.getString(jsonObject,"big_image");
                // spec_id is stored in activity.status and attribute in activity.orderType.
                activity.status=JsonUtil.getInt(jsonObject,"spec_id",0);
                activity.orderType=JsonUtil.getString(jsonObject,"attribute");
                int stock=JsonUtil.getInt(jsonObject,"stock",0);
                int max=JsonUtil.getInt(jsonObject,"per_max_number",0);
                int sec_state=JsonUtil.getInt(jsonObject,"sec_state",0);
                String sec_name=JsonUtil.getString(jsonObject,"sec_title");



                // A new list is made for each response, so discounts never mixes in entries from
                // an earlier one.
                activity.discounts = new ArrayList<MemberClass>();
                // getJSONArray throws when com_member_class or big_image_list is absent or not an
                // array. The catch then leaves dish and these lists partly filled.
                JSONArray c_jsonArray=jsonObject.getJSONArray("com_member_class");
                int length=c_jsonArray.length();
                // Builds one MemberClass per array entry, in array order. discount_price stays a
                // string, unlike the parsed price.
                for(int i=0;i<length;i++){
                    MemberClass mc=new MemberClass();
                    // getJSONObject throws JSONException when an entry is not an object, which
                    // ends parsing through the catch below.
                    JSONObject d_jsonObject=c_jsonArray.getJSONObject(i);
                    String name = JsonUtil.getString(d_jsonObject, "name");
                    String price = JsonUtil.getString(d_jsonObject,"discount_price");

                    mc.setName(name);
                    mc.setDiscountPrice(price);
                    activity.discounts.add(mc);
                }

                activity.images = new ArrayList<AdImage>();
                // images holds one AdImage per URL string in big_image_list, in order.
                JSONArray b_jsonArray=jsonObject.getJSONArray("big_image_list");
                length=b_jsonArray.length();
                for(int i=0;i<length;i++){
                    AdImage ad=new AdImage();
                    String url = b_jsonArray.getString(i);
                    ad.setImageUrl(url);
                    activity.images.add(ad);
                }


                // The dish is filled only after both arrays have been read, using the locals and
                // activity fields set above.
                activity.dish.setGoodsId(go_id);
                activity.dish.setGoodsName(activity.title);
                activity.dish.setPrice(activity.price);
                // The detail's count always starts at 0 here.
                activity.dish.setCount(0);
                activity.dish.setLevel(level);
                activity.dish.setRecommended(recommend);
                activity.dish.setGoodsImage(go_image);
                activity.dish.setContent(activity.description);
                activity.dish.setBigImage(big_image);
                // Takes the static WaimaiRecommendActivity.adImageList, not the images list parsed
                // above.
                activity.dish.setAdImageList(WaimaiRecommendActivity.adImageList);    //加入到菜品详情中
                activity.dish.setSpecId(activity.status);
                activity.dish.setAttribute(activity.orderType);
                activity.dish.setStock(stock);
                activity.dish.setPerMaxNumber(max);
                activity.dish.setSecState(sec_state);
                activity.dish.setSecTitle(sec_name);
                activity.dish.setMarketPrice(market_price);
                activity.dish.setMemberClasses(activity.discounts);

            } catch (JSONException e) {
                // Only JSONException and NumberFormatException are caught. Any other exception
                // leaves handleMessage before the dialog is dismissed.
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Runs even after a parse error, so initViews must cope with fields left at their
            // earlier values.
            activity.dismissDialog();

            activity.initViews();


        }
    }
}
