/*
 * Turns the store menu response into the detail activity's state on the UI thread. The JSON array
 * holds categories, and each category holds a goods array. Every goods entry becomes an
 * AccountInfo with its member prices and image list, and each category becomes a Category that
 * holds its own list. The results go into activity.typeItems, currentDishes and minConsume. After
 * that the dialog is closed, the order button is relabelled and the first category is selected.
 * DetailLoadThread sends the messages this handler reads.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.Category;
import com.meldenix.ihelper2.model.MemberClass;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailDataHandler extends Handler{

	final DonghuShdjDetailActivity activity;

	DetailDataHandler(DonghuShdjDetailActivity donghuShdjDetailActivity) {
		super();
		activity = donghuShdjDetailActivity;
	}

    /**
     * A failure message only closes the progress dialog, and typeItems and the dish lists keep
     * whatever they held before.
     */
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.REQUEST_FAILURE) {
            activity.dismissDialog();
            String error = (String)msg.obj;
        } else if(msg.what == RequestCodes.REQUEST_SUCCESS){
            // On success msg.obj is the ApiResponse, whose data is the raw JSON array text.
            ApiResponse response = (ApiResponse) msg.obj;
            String result = response.getMessage();
            String returnData = (String) response.getData();
            System.out.println("returnData:" + returnData);
            try {
                JSONArray jsonArr = new JSONArray(returnData);
                // typeItems is replaced before the loop, so if a later entry fails to parse, the
                // list keeps the categories finished so far. If the text is not a JSON array at
                // all, the old typeItems stays.
                activity.typeItems = new ArrayList<Category>();
                for (int i = 0, len = jsonArr.length(); i < len; i++) {
                    JSONObject object = jsonArr.getJSONObject(i);
                    Category item = new Category();
                    String cate_name = JsonUtil.getString(object,
                            "cate_name");
                    int goods_num = JsonUtil.getInt(object, "goods_num",
                            0);
                    // min_consume is read with getDouble, so a missing key stops the whole parse
                    // with a JSONException. Each category overwrites the value, so the last
                    // category's figure is the one shown on the button.
                    activity.minConsume = ((float) object
                            .getDouble("min_consume"));
                    JSONArray goodsArray = object.getJSONArray("goods");
                    // A fresh list is made per category: each Category keeps a reference to its
                    // own list, and after the loop currentDishes holds only the last category's
                    // goods.
                    activity.currentDishes = new ArrayList<>();
                    for (int j = 0, goodsLen = goodsArray.length(); j < goodsLen; j++) {
                        AccountInfo info = new AccountInfo();
                        JSONObject goodsInfo = goodsArray.getJSONObject(j);
                        String goods_name = JsonUtil.getString(
                                goodsInfo, "goods_name");
                        // price and market_price arrive as strings, and a non-numeric value throws
                        // NumberFormatException, caught below, which stops parsing at that item.
                        float price = Float.parseFloat(JsonUtil
                                .getString(goodsInfo, "price"));
                        float market_price = Float
                                .parseFloat(JsonUtil.getString(
                                        goodsInfo, "market_price"));

                        int goods_id = JsonUtil.getInt(goodsInfo,
                                "goods_id", 0);
                        String goods_image = JsonUtil.getString(
                                goodsInfo, "goods_image");
                        int recommended = JsonUtil.getInt(goodsInfo,
                                "recommended", 0);

                        int level = JsonUtil.getInt(goodsInfo, "level",
                                0); // 商品等级
                        String content = JsonUtil.getString(goodsInfo,
                                "content");

                        String big_image = JsonUtil.getString(
                                goodsInfo, "big_image");

                        int spec_id = JsonUtil.getInt(goodsInfo,
                                "spec_id", 0); // 规格Id

                        String attribute = JsonUtil.getString(
                                goodsInfo, "attribute");
                        int stock = JsonUtil.getInt(goodsInfo, "stock",
                                0);

                        int per_max_number = JsonUtil.getInt(
                                goodsInfo, "per_max_number", 0);
                        int sec_state = JsonUtil.getInt(goodsInfo,
                                "sec_state", 0);
                        String sec_title = JsonUtil.getString(
                                goodsInfo, "sec_title");

                        List<MemberClass> members = new ArrayList<>();
                        // com_member_class and big_image_list are required arrays, and
                        // getJSONArray throws when either is absent.
                        JSONArray com_member_class = goodsInfo.getJSONArray("com_member_class");
                        for (int k = 0, memberlen = com_member_class
                                .length(); k < memberlen; k++) {
                            MemberClass memberClass = new MemberClass();
                            JSONObject member = com_member_class
                                    .getJSONObject(k);
                            String name = JsonUtil.getString(member, "name");
                            String discount_price = JsonUtil.getString(
                                   member , "discount_price");
                            memberClass.setName(name);
                            memberClass.setDiscountPrice(discount_price);
                            members.add(memberClass);
                        }


                        List<AdImage> items = new ArrayList<AdImage>();
                        JSONArray imageItem = goodsInfo.getJSONArray(
                                "big_image_list");
                        for (int l = 0, len2 = imageItem
                                .length(); l < len2; l++) {
                            AdImage info2 = new AdImage();
                            info2.setImageUrl(imageItem.getString(l));
                            items.add(info2);
                        }
                        // The AccountInfo setters carry goods fields: code is goods_id, message
                        // the name, rate the price, amount the market price, pageNo the spec id,
                        // title the attribute, pageTotal the stock, flags the per-person limit,
                        // level the seckill state, label its title and tags the member prices.
                        info.setCode(goods_id);
                        info.setMessage(goods_name);
                        info.setRate(price);
                        // count starts at 0 for every parsed item.
                        info.setCount(0);

                        // 设置等级
                        info.setCardType(level);
                        // 设置推荐
                        info.setPageSize(recommended);

                        info.setUrl(goods_image);
                        // 设置商品描述
                info.setToken(content);
                        info.setRemark(big_image);
                        info.setItems(items);
                        info.setPageNo(spec_id);
                        info.setTitle(attribute);
                        //当前规格的商品库存
                        info.setPageTotal(stock);
                        //每人限购
                        info.setFlags(per_max_number);
                        // 设置秒杀状态
                        info.setLevel(sec_state);
                        info.setLabel(sec_title);
                        info.setAmount(market_price);
                        info.setTags(members);
                        activity.currentDishes.add(info);

                    }
                    item.setCateName(cate_name);
                    item.setGoodsNum(goods_num);
                    // Category gets the same list object as currentDishes, not a copy.
                    item.setGoods(activity.currentDishes);

                    activity.typeItems.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // This runs whether or not parsing threw, so the dialog closes after every success
            // message.
            activity.dismissDialog();
            // The label shows minConsume as parsed, or its prior value if parsing stopped before
            // min_consume was read.
            activity.orderButton.setText("还差" + activity.minConsume + "元");
            // typeItems is null here only when the text was not a JSON array and typeItems was
            // never set. Otherwise the type list is rebuilt and category 0 is selected.
            if (activity.typeItems != null) {
                activity.refreshTypeList();// 更新界面
                activity.selectCategory(0);
            }

        }

    }

}
