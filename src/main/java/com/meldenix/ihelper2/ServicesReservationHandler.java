/*
 * Receives the background results for the service reservation screen and updates the activity.
 * LOAD_SUCCESS parses a JSON array of categories, each with products and workers, into
 * AppointmentType entries appended to reservationTypes. USER_SUCCESS reads the user record; when
 * "invalid" is true it copies the name and address into the pending fields and, if all four are
 * filled, goes on to load service items. Otherwise it opens the information activity with the
 * chosen category, product and time. SUBMIT results close the dialog and show a toast or a
 * confirmation dialog.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.model.ServiceItem;
import com.meldenix.ihelper2.model.ServiceWorker;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServicesReservationHandler extends Handler {
	final ServicesReservationActivity activity;

	ServicesReservationHandler(ServicesReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.LOAD_FAILURE) {
			this.activity.dismissDialog();
			String str2 = (String) msg.obj;
			Toast.makeText(this.activity, str2, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.LOAD_SUCCESS) {
			ApiResponse response2 = (ApiResponse) msg.obj;
			Toast.makeText(this.activity, "预约类型信息获取成功", Toast.LENGTH_SHORT).show();
			// The response data is expected to be a JSON array string; the cast fails if it holds
			// another type.
			String returnData = (String) response2.getData();
			System.out.println("returnData:" + returnData);
			try {
				// The two nested catches both only print the trace. A parse error stops the loop,
				// but categories already added stay in reservationTypes.
				JSONArray jsonArray = new JSONArray(returnData);
				try {
					int len1 = jsonArray.length();
					for (int i = 0; i < len1; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						AppointmentType type = new AppointmentType();
						// A missing cate_id becomes 0, but a missing "products" or "workers" array
						// or a missing price throws and ends the parse.
						int cateId = JsonUtil.getInt(jsonObject, "cate_id", 0);
						String cateName = JsonUtil.getString(jsonObject, "cate_name");
						// A new list is created for each category, so each AppointmentType keeps
						// its own product list. serviceItems ends up holding the last category's
						// products.
						this.activity.serviceItems = new ArrayList<ServiceItem>();
						JSONArray jsonArray2 = jsonObject.getJSONArray("products");
						int len2 = jsonArray2.length();
						for (int j = 0; j < len2; j++) {
							ServiceItem item = new ServiceItem();
							JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
							int goodsId = JsonUtil.getInt(jsonObject2, "goods_id", 0);
							System.out.println("服务内容id" + goodsId);
							String goodsName = JsonUtil.getString(jsonObject2, "goods_name");
							// price is read as a double and narrowed to float, so for example 12.5
							// stays 12.5, but finer decimals may round.
							float price = (float) (jsonObject2.getDouble("price"));

							item.setId(goodsId);
							item.setName(goodsName);
							item.setPrice(price);
							this.activity.serviceItems.add(item);
						}
						// Like serviceItems, this is replaced per category, and only the start
						// time of each worker is kept.
						this.activity.staffSlots = new ArrayList<ServiceWorker>();
						JSONArray jsonArray3 = jsonObject.getJSONArray("workers");
						int len3 = jsonArray3.length();
						for (int k = 0; k < len3; k++) {
							ServiceWorker worker = new ServiceWorker();
							JSONObject jsonObject3 = jsonArray3.getJSONObject(k);
							String workerName = JsonUtil.getString(jsonObject3, "name");
							String startTime = JsonUtil.getString(jsonObject3, "worktime_start");
							worker.setName(workerName);
							worker.setWorktime(startTime);
							this.activity.staffSlots.add(worker);
						}
						// only categories that offer at least one product are listed
						if (this.activity.serviceItems.size() != 0) {
							type.setId(cateId);
							type.setStyle(cateName);
							type.setServiceItems(activity.serviceItems);
							type.setWorkers(activity.staffSlots);
							this.activity.reservationTypes.add(type);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dialog is dismissed even when parsing failed partway.
			this.activity.dismissDialog();
		} else if (msg.what == RequestCodes.USER_FAILURE) {
			// Unlike the other failure branches, this one leaves the dialog open.
			String result = (String) msg.obj;
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.USER_SUCCESS) {
			ApiResponse response3 = (ApiResponse) msg.obj;
			String returnData = (String) response3.getData();
			try {
				JSONObject jsonObject = new JSONObject(returnData);
					// Uses the "invalid" flag as given: true means the name and address fields are
					// read from this record.
					if (JsonUtil.getBoolean(jsonObject, "invalid")) {
							String userName = JsonUtil.getString(
									jsonObject, "name");
							String userHouseholds = JsonUtil.getString(
									jsonObject, "address_building");
							String userUnit = JsonUtil
									.getString(jsonObject, "address_unit");
							String userRoom = JsonUtil.getString(jsonObject,
									"address_roomid");
							System.out.println("name" + userName);
							System.out.println("address_building"
									+ userHouseholds);
							System.out.println("address_unit" + userUnit);
							System.out.println("address_roomid" + userRoom);
							this.activity.pendingStyle = userName;
							this.activity.pendingService = userHouseholds;
							this.activity.pendingDate = userUnit;
							this.activity.pendingTime = userRoom;
							// Each field must differ from the literal text "null". If any one is
							// "null", nothing is submitted and a toast asks the user to complete
							// their details.
							if (!this.activity.pendingStyle.equals("null")
									&& !this.activity.pendingService
											.equals("null")
									&& !this.activity.pendingDate
											.equals("null")
									&& !this.activity.pendingTime
											.equals("null")) {
								this.activity.loadServiceItems();
								this.activity.showProgressDialog(
										this.activity, "正在提交预约信息");
							} else {
								Toast.makeText(this.activity, "用户信息未完善",
										Toast.LENGTH_SHORT).show();
							}
					} else {
						// The three extras carry the current selection under the keys cate_id,
						// product_id and reg_time for the next screen.
						Intent intent = new Intent(this.activity,ServicesReservationInformationActivity.class);
						intent.putExtra("cate_id", this.activity.reservationTypeId);
							intent.putExtra("product_id", this.activity.serviceId);
							intent.putExtra("reg_time", this.activity.selectedTime);
						this.activity.startActivity(intent);
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == RequestCodes.SUBMIT_FAILURE) {
			this.activity.dismissDialog();
			String result = (String) msg.obj;
			Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.SUBMIT_SUCCESS) {
			this.activity.dismissDialog();
			this.activity.showCommitTwoDialog("预约成功",
					"您的预约已成功提交，请进入预约查询关注您本次的预约状态", "预约查询", "关闭");
		}
	}
}
