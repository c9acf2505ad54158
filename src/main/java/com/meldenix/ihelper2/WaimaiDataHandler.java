/*
 * Handles the menu-fetch result that WaimaiFetchThread posts. On FAILURE it only closes the
 * dialog. On SUCCESS it parses the response data as a JSON array of categories, each with its
 * goods, into the activity's categories and dishList. It then closes the dialog, shows the minimum
 * spend on the order button and re-selects the current category. Fields are filled in place, so if
 * a parse exception stops the loop, what was parsed up to then remains.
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

class WaimaiDataHandler extends Handler {
	final WaimaiActivity activity;

	WaimaiDataHandler(WaimaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.FAILURE) {
			activity.dismissDialog();
			String errorMessage = (String) msg.obj;
		} else if (msg.what == RequestCodes.SUCCESS) {
			ApiResponse result = (ApiResponse) msg.obj;
			result.getMessage();
			String returnData = (String) result.getData();
			System.out.println("returnData:" + returnData);

			JSONArray json;
			try {
				json = new JSONArray(returnData);
				// Each success replaces the category list, so a reload discards the earlier
				// categories rather than appending to them.
				activity.categories = new ArrayList<Category>();
				int length = json.length();
				for (int i = 0; i < length; i++) {
					JSONObject dataObject = json.getJSONObject(i);
					Category category = new Category();
					String cate_name = JsonUtil.getString(dataObject,
							"cate_name");
					int goods_num = JsonUtil.getInt(dataObject, "goods_num", 0);
					// min_consume is read from every category and overwritten each time, so the
					// last category's value is the one shown. getDouble throws JSONException if
					// the key is missing, which ends the parse.
					activity.minConsume = (float) dataObject
							.getDouble("min_consume");
					JSONArray goodsArray = dataObject.getJSONArray("goods");
					// dishList is replaced for each category, and that same list becomes the
					// category's dishes. After the loop, dishList holds only the last category's
					// goods.
					activity.dishList = new ArrayList<AccountInfo>();
					int goodsLength = goodsArray.length();
					for (int j = 0; j < goodsLength; j++) {
						AccountInfo goods = new AccountInfo();
						JSONObject goodsObject = goodsArray.getJSONObject(j);
						String name = JsonUtil.getString(goodsObject,
								"goods_name");
						// A non-numeric price or market_price throws NumberFormatException, which
						// is caught below and stops the whole parse at this item.
						float price = Float.parseFloat(JsonUtil.getString(
								goodsObject, "price"));
						float marketPrice = Float.parseFloat(JsonUtil
								.getString(goodsObject, "market_price"));
						int goods_id = JsonUtil.getInt(goodsObject, "goods_id",
								0);
						String goods_image = JsonUtil.getString(goodsObject,
								"goods_image");
						int recommended = JsonUtil.getInt(goodsObject,
								"recommended", 0);
						int level = JsonUtil
								.getInt(goodsObject, "level", 0);
						String content = JsonUtil.getString(goodsObject,
								"content");
						String big_image = JsonUtil.getString(goodsObject,
								"big_image");
						int spec_id = JsonUtil.getInt(goodsObject, "spec_id",
								0);
						String attribute = JsonUtil.getString(goodsObject,
								"attribute");
						int stock = JsonUtil.getInt(goodsObject, "stock", 0);
						int per_max_number = JsonUtil.getInt(goodsObject,
								"per_max_number", 0);
						int sec_state = JsonUtil.getInt(goodsObject,
								"sec_state", 0);
						String sec_title = JsonUtil.getString(goodsObject,
								"sec_title");

						List<MemberClass> memberList = new ArrayList<MemberClass>();
						// getJSONArray throws when com_member_class or big_image_list is absent,
						// so every goods entry needs both arrays.
						JSONArray com_member_class = goodsObject
								.getJSONArray("com_member_class");
						int com_member_class_length = com_member_class.length();
						for (int k = 0; k < com_member_class_length; k++) {
							MemberClass member = new MemberClass();
							JSONObject commemberObject = com_member_class
									.getJSONObject(k);
							String tagName = JsonUtil.getString(
									commemberObject, "name");
							String discount_price = JsonUtil.getString(
									commemberObject, "discount_price");
							member.setName(tagName);
							member.setDiscountPrice(discount_price);
							memberList.add(member);
						}

						List<AdImage> list = new ArrayList<AdImage>();
						JSONArray imgArray = goodsObject
								.getJSONArray("big_image_list");
						int imgList_size = imgArray.length();
						for (int k = 0; k < imgList_size; k++) {
							AdImage ad = new AdImage();
							String url = imgArray.getString(k);
							ad.setImageUrl(url);
							list.add(ad);
						}
						// The count starts at 0; WaimaiDishAdapter later copies a matching cart
						// count into it.
						goods.setCode(goods_id);
						goods.setMessage(name);
						goods.setRate(price);
						goods.setCount(0);
						goods.setCardType(level);
						goods.setPageSize(recommended);
						goods.setUrl(goods_image);
						goods.setToken(content);
						goods.setRemark(big_image);
						goods.setItems(list);
						goods.setPageNo(spec_id);
						goods.setTitle(attribute);
						goods.setPageTotal(stock);
						goods.setFlags(per_max_number);
						goods.setLevel(sec_state);
						goods.setLabel(sec_title);
						goods.setAmount(marketPrice);
						goods.setTags(memberList);
						activity.dishList.add(goods);
					}

					category.setName(cate_name);
					category.setGoodsNum(goods_num);
					category.setDishes(activity.dishList);
					activity.categories.add(category);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Runs even after a caught parse exception, so the button and list show whatever was
			// parsed.
			activity.dismissDialog();
			activity.orderButton.setText("还差" + activity.minConsume + "元");
			// initCategoryList is called only when the selected index is 0; any other selection is
			// just re-applied through selectCategory.
			if (activity.selectedCategory == 0) {
				activity.initCategoryList();
			}
			activity.selectCategory(activity.selectedCategory);
		}
	}
}
