/*
 * Turns a store-detail reply into the activity's category list. A failure message only closes the
 * progress dialog. A success reply is parsed as a JSON array of categories: each category holds
 * goods, and each goods holds member prices and big-image URLs. The nested loops fill
 * activity.categories and activity.goodsList, then dismissDialog and addCategoryRows rebuild the
 * screen. msg.obj must be a string under FAILURE and an ApiResponse whose data is the JSON array
 * text under SUCCESS.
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
import com.meldenix.ihelper2.util.MessageCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryListHandler extends Handler {

    final BusinessOnlineActivity activity;

    CategoryListHandler(final BusinessOnlineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Failure carries only the message string, and the only visible effect is closing the
        // dialog.
        if (msg.what == MessageCode.FAILURE) {
            activity.dismissDialog();
            String desc = (String) msg.obj;// 获取失败提示
        } else if (msg.what == MessageCode.SUCCESS) {
            // Success carries the whole ApiResponse, and its data must be JSON array text. If it
            // is not, the JSONArray constructor throws before any category is created.
            ApiResponse response = (ApiResponse) msg.obj;
            response.getMessage();
            String returnData = (String) response.getData();
            System.out.println("returnData:" + returnData);
            try {
                final JSONArray jsonArray = new JSONArray(returnData);
                final int length = jsonArray.length();
                // A fresh list replaces the previous categories before parsing, so each reply
                // replaces the list rather than adding to it. An empty array leaves it empty, and
                // addCategoryRows then has no categories.
                activity.categories = new ArrayList<Category>();

                for (int i = 0; i < length; i++) {
                    final JSONObject obj = jsonArray.getJSONObject(i);
                    final Category category = new Category();
                    final String cateName = JsonUtil.getString(obj, "cate_name");// 分类名称
                    final int goodsNum = JsonUtil.getInt(obj, "goods_num", 0) ;// 商品个数
                    // The org.json getters getDouble, getJSONArray and getJSONObject throw
                    // JSONException when a key is missing. So min_consume, goods, com_member_class
                    // and big_image_list must be present, and a missing one stops parsing for the
                    // rest of the reply.
                    final float minConsume = (float)obj.getDouble("min_consume");// 起送价

                    final JSONArray goodsList = obj.getJSONArray("goods");
                    final int length2 = goodsList.length();

                    // A new list is made for each category and handed to that category through
                    // setGoods. After the loop, activity.goodsList refers only to the last
                    // category's goods.
                    activity.goodsList = new ArrayList<AccountInfo>();
                    for (int j = 0; j < length2; j++) {
                        final AccountInfo accountInfo = new AccountInfo();
                        final JSONObject goodsObj = goodsList.getJSONObject(j);

                        final String goodsName = JsonUtil.getString(goodsObj, "goods_name");
                        // price and market_price arrive as text and must be numeric, e.g. "12.50"
                        // gives 12.5f. A non-numeric value ends parsing at that point.
                        final float price = Float.parseFloat(JsonUtil.getString(goodsObj, "price"));
                        final float marketPrice = Float.parseFloat(JsonUtil.getString(goodsObj, "market_price"));
                        final int id = JsonUtil.getInt(goodsObj, "goods_id",0);// goods_id
                        final String image = JsonUtil.getString(goodsObj, "goods_image");// 图片地址
                        // The local names differ from the keys: recommended goes to
                        // setRecommended, level goes to setLevel, and the separate stock key goes
                        // to setStock.
                        final int salesNumber = JsonUtil.getInt(goodsObj, "recommended",0);
                        final int stock = JsonUtil.getInt(goodsObj, "level",0);
                        final String description = JsonUtil.getString(goodsObj, "content");// 描述字段
                        final String bigImage = JsonUtil.getString(goodsObj, "big_image");// 图片地址
                        final int specId = JsonUtil.getInt(goodsObj,"spec_id",0);// 规格id
                        final String attribute = JsonUtil.getString(goodsObj, "attribute");
                        final int stock2 = JsonUtil.getInt(goodsObj, "stock",0);
                        final int perMaxNum = JsonUtil.getInt(goodsObj, "per_max_number",0);
                        final List<MemberClass> memberClassList = new ArrayList<MemberClass>();
                        // Each member class pairs a name with its discount price. Entries are kept
                        // in array order, and an empty array gives an empty list.
                        final JSONArray memberPriceList = goodsObj.getJSONArray("com_member_class");
                        final int length3 = memberPriceList.length();

                        for (int k = 0; k < length3; k++) {
                            final MemberClass memberClass = new MemberClass();
                            final JSONObject obj3 = memberPriceList.getJSONObject(k);
                            final String name = JsonUtil.getString(obj3, "name");
                            // discount_price stays text, unlike price and market_price, which are
                            // parsed to float.
                            final String discountPrice = JsonUtil.getString(obj3, "discount_price");
                            memberClass.setName(name);
                            memberClass.setDiscountPrice(discountPrice);
                            memberClassList.add(memberClass);
                        }

                        final List<AdImage> bigImageList = new ArrayList<AdImage>();
                        // big_image_list is an array of plain URL strings, and each one is wrapped
                        // in an AdImage in order.
                        final JSONArray bigImagesList = goodsObj.getJSONArray("big_image_list");
                        final int length4 = bigImagesList.length();

                        for (int index = 0; index < length4; index++) {
                            final AdImage adImage = new AdImage();
                            adImage.setUrl(bigImagesList.getString(index));
                            bigImageList.add(adImage);
                        }

                        accountInfo.setGoodsId(id);
                        accountInfo.setGoodsName(goodsName);
                        accountInfo.setPrice(price);
                        // Every goods starts with a count of 0.
                        accountInfo.setCount(0);
                        accountInfo.setLevel(stock);
                        accountInfo.setRecommended(salesNumber);
                        accountInfo.setGoodsImage(image);
                        accountInfo.setContent(description);
                        accountInfo.setBigImage(bigImage);
                        accountInfo.setBigImageList(bigImageList);
                        accountInfo.setSpecId(specId);
                        accountInfo.setAttribute(attribute);
                        accountInfo.setStock(stock2);
                        accountInfo.setPerMaxNumber(perMaxNum);
                        accountInfo.setMarketPrice(marketPrice);
                        accountInfo.setMemberClasses(memberClassList);

                        activity.goodsList.add(accountInfo);
                    }
                    category.setCateName(cateName);
                    category.setGoodsNum(goodsNum);
                    category.setGoods(activity.goodsList);
                    // A category is added only after all its goods parse, so a category whose
                    // goods fail is dropped. For example, an error in the third category's second
                    // goods keeps the first two categories and loses the third, along with its
                    // first goods.
                    activity.categories.add(category);
                }
            } catch (JSONException e) {
                // Both kinds of parse error are only printed, and control falls through to the
                // dialog and row refresh below.
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Runs even after a parse error, so the categories parsed before the error are still
            // shown.
            activity.dismissDialog();
            activity.addCategoryRows();
        }
    }
}
