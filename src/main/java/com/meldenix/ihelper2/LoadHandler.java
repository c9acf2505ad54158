/*
 * Turns the results of the shop and coupon list requests into the activity's lists, on the
 * handler's thread. A success message parses the JSON array into allShops or allCoupons and copies
 * it into filteredShops or filteredCoupons. It then adds each new cate_name to the matching
 * classify menu list and shows the list when the activity's category or mode calls for it. A
 * failure message replaces the full list with an empty one and toasts the error. Each of the four
 * codes dismisses the progress dialog, and any other code is ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AreaFilter;
import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理加载商家和商家券时各自的返回结果的handler
 */
class LoadHandler extends Handler
{
	/**
	 * Owns every list and view this handler changes.
	 */
	final  BusinessActivity activity;
	LoadHandler(BusinessActivity activity)
	{  this.activity = activity;	}
	
	/**
	 * Runs on the thread of the Looper this handler was created on, so it may change the
	 * activity's lists and views directly. SHOP_LIST_FAILURE and COUPON_LIST_FAILURE carry a String
	 * error in obj. SHOP_LIST_SUCCESS and COUPON_LIST_SUCCESS carry an ApiResponse whose data is a
	 * JSON array string.
	 */
	@Override
	public void handleMessage(Message msg) {
		// 获得商家列表失败
		if (msg.what == RequestCodes.SHOP_LIST_FAILURE) 
		{
			/*关闭对话框*/
			activity.dismissDialog();
			/* 重置商家列表 */
			activity.allShops = new ArrayList<BusinessInfo>();
			/*获取Message中的用String类型保存的错误信息*/
			String message = (String) msg.obj;

			Toast.makeText(activity,
					message, Toast.LENGTH_SHORT).show();

		} 
		//对返回的商家列表进行处理
		else if (msg.what == RequestCodes.SHOP_LIST_SUCCESS) 
		{

			/* 获取返回的商家JSONArray字符串 */
			String returnData = (String) ((ApiResponse) msg.obj).getData();
			System.out.println("returnData:" + returnData);
			/* 重置商家列表 */
			activity.allShops = new ArrayList<BusinessInfo>();
			/* 将返回的JSONArray转换成List<BusinessInfo> */
			try {
				/* 获得JSONArray */
				JSONArray itemsArray = new JSONArray(returnData);
				/* 获得JSONArray字符串包含的JSONObject个数 */
				int count = itemsArray.length();
				for (int i = 0; i < count; i++)
				{
					/* 获得单个BusinessInfo */
					JSONObject childEntity = itemsArray.getJSONObject(i);
					BusinessInfo businessInfo = new BusinessInfo();
					/* 获得对象属性 */
					String name = JsonUtil.getString(childEntity, "store_name");
					int id = JsonUtil.getInt(childEntity, "store_id", 0);
					String address = JsonUtil.getString(childEntity, "address");
					String logo = JsonUtil.getString(childEntity, "store_logo");
					String cateName = JsonUtil.getString(childEntity, "cate_name");
					// Like the JsonUtil reads, a missing or non-numeric "score" is read as 0.
					float score = (float) childEntity.optDouble("score", 0);
					int commentNum = JsonUtil.getInt(childEntity, "comment_num", 0);
					int isPay = JsonUtil.getInt(childEntity, "is_pay", 0);
					/* 设置对象属性 */
					businessInfo.setName(name);
					businessInfo.setId(id);
					businessInfo.setAddress(address);
					businessInfo.setLogo(logo);
					businessInfo.setCateName(cateName);
					businessInfo.setScore(score);
					businessInfo.setCommentNum(commentNum);
					businessInfo.setIsPay(isPay);
					/* 加入列表 */
					activity.allShops.add(businessInfo);

				}
			} catch (JSONException e) {
				// A bad element stops the loop: shops parsed before it stay in allShops, and the
				// later ones are dropped.
				e.printStackTrace();
			}

			/* 复制获取到的商家列表*/
			activity.filteredShops = new ArrayList<BusinessInfo>(activity.allShops);
			
			 //如果是 周边商家，则更新周边商家的3级菜单
			if(activity.category.equals("周边商家"))
			{
				/*更新周边商家分类*/
				for (int i = 0; i < activity.filteredShops.size(); i++)
				{
					String cate = activity.filteredShops.get(i).getCateName();
					for (int k = 0; k < activity.shopClassifyList.size(); k++)
					{
						String cateName = activity.shopClassifyList.get(k).getName();
						if (cate != null)
						{
							/* 如果该分类已存在于3级菜单中，跳出循环 */
							if (cate.equals(cateName))
							{
								break;
							} else
							{
								/* 如果列表已遍历至末尾，还没有找到相同的分类，则加入该分类 */
								if (k == activity.shopClassifyList.size() - 1)
								{
									/* 创建新的分类元素 */
									AreaFilter filter =new AreaFilter();
									/* 设置分类名称 */
									filter.setName(cate);
									filter.setChecked(false);
									/* 将新建的分类加入列表 */
									activity.shopClassifyList.add(filter);
									
								}
							}
						}
					}
				}
				// Only when mode is 0 are shops filtered and shown; otherwise the lists and menu
				// are updated without touching the view.
				if(activity.mode == 0)
				{
				/* 获取3级菜单中的选中的分类 并显示 */
				activity.filterShops();
				}
			}
			else  //否则只显示当前cate_name的商家列表
			{

				/* 重置要显示的商家列表 */
				activity.filteredShops = new ArrayList<BusinessInfo>();
				
				/* 选出分类与当前分类相同的商家，将其放入要显示的列表中 */
				for (int i = 0; i < activity.allShops.size(); i++)
				{
					// Null names are skipped so that equals below is never called on null.
					if(activity.allShops.get(i).getCateName() == null)
						continue;
					if(activity.allShops.get(i).getCateName().equals(activity.category))
					{
						activity.filteredShops.add(activity.allShops.get(i));
					}
				}
				/*显示当前分类下的商家*/
				activity.showShopList();
			}
			// Dismissed after the list has been shown, on both the nearby-shops path and the
			// category path.
			activity.dismissDialog();
		}
		//获得商家券失败
		else if(msg.what == RequestCodes.COUPON_LIST_FAILURE)
		{
			/*关闭对话框*/
			activity.dismissDialog();
			/* 重置商家券列表 */
			activity.allCoupons = new ArrayList<Coupon2>();
			/* 获取消息体中存放的String(错误信息) */
			String message = (String) msg.obj;

			Toast.makeText(activity, message,
					Toast.LENGTH_SHORT).show();

		}
		//处理商家券
		else if (msg.what == RequestCodes.COUPON_LIST_SUCCESS) 
		{
			/* 获得返回的商家券列表 */
			String returnData = (String) ((ApiResponse) msg.obj).getData();
			System.out.println("returnData:" + returnData);
			// Replaced before parsing, as with allShops.
			activity.allCoupons = new ArrayList<Coupon2>();
			/* 将返回的JSONArray转换成List<Coupon2> */
			try {
				/* 获得JSONArray */
				JSONArray itemsArray = new JSONArray(returnData);
				/* 获得JSONArray字符串包含的JSONObject个数 */
				int count = itemsArray.length();
				for (int i = 0; i < count; i++)
				{
					/* 获得单个商家券 */
					JSONObject childEntity = itemsArray.getJSONObject(i);
					Coupon2 coupon = new Coupon2();
					/* 获得对象属性 */
					String storeName = JsonUtil
							.getString(childEntity, "store_name");
					int storeId = JsonUtil.getInt(childEntity, "store_id", 0);
					String title = JsonUtil.getString(childEntity, "title");
					String address = JsonUtil.getString(childEntity, "address");
					String imageUrl = JsonUtil.getString(childEntity, "ad_image");
					String storeLogo = JsonUtil.getString(childEntity, "store_logo");
					String endTime = JsonUtil.getString(childEntity, "end_time");
					String notice = JsonUtil.getString(childEntity, "notice");
					String tel = JsonUtil.getString(childEntity, "tel");
					int adId = JsonUtil.getInt(childEntity, "ad_id", 0);
					int visitCount = JsonUtil.getInt(childEntity, "visit_count", 0);
					String cate_name = JsonUtil.getString(childEntity, "cate_name");
					String store_type = JsonUtil.getString(childEntity, "store_type");
					/* 设置对象属性 */
					coupon.setStoreName(storeName);
					coupon.setStoreId(storeId);
					coupon.setTitle(title);
					coupon.setAddress(address);
					coupon.setAdImage(imageUrl);
					coupon.setStoreLogo(storeLogo);
					coupon.setEndTime(endTime);
					coupon.setNotice(notice);
					coupon.setTel(tel);
					coupon.setAdId(adId);
					coupon.setVisitCount(visitCount);
					coupon.setCateName(cate_name);
					coupon.setStoreType(store_type);
					/* 加入列表 */
					activity.allCoupons.add(coupon);
				}
			} catch (JSONException e) {
				// As with shops, coupons parsed before a bad element are kept.
				e.printStackTrace();
			}

			for (int i = 0; i < activity.allCoupons.size(); i++) 
			{
				System.out.println("Sort++:"
						+ activity.allCoupons.get(i).getStoreName());
			}
			/* 复制得到的商家券信息 */
			activity.filteredCoupons = new ArrayList<Coupon2>(activity.allCoupons);
			/*更新商家券分类*/
			for (int i = 0; i < activity.filteredCoupons.size(); i++)
			{
				String cate = activity.filteredCoupons.get(i).getCateName();
				for (int k = 0; k < activity.couponClassifyList.size(); k++)
				{
					String cateName = activity.couponClassifyList.get(k).getName();
					if (cate != null)
					{
						/* 如果该分类已存在于3级菜单中，跳出循环 */
						if (cate.equals(cateName))
						{
							break;
						} else
						{
							/* 如果列表已遍历至末尾，还没有找到相同的分类，则加入该分类 */
							if (k == activity.couponClassifyList.size() - 1)
							{
								/* 创建新的分类元素 */
								AreaFilter filter =new AreaFilter();
								/* 设置分类名称 */
								filter.setName(cate);
								filter.setChecked(false);
								/* 将新建的分类加入列表 */
								activity.couponClassifyList.add(filter);
							}
						}
					}
				}
			}
			
			/* 关闭进度条对话框 */
			activity.dismissDialog();
			/*如果当前为商家券模式则筛选并显示商家券*/
			if(activity.mode == 1)
				activity.filterCoupons();
		}
		
	}
}
