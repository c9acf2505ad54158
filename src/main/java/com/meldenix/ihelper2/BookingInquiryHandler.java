package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BookingItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of the booking request on the handler's thread and turns it into the
 * activity's two booking lists. A failure empties both lists, closes the dialog and toasts the
 * message text; a success parses a JSON array of orders, sorts each into records or pagedRecords
 * by its status, closes the dialog and shows whichever list matches activity.status. The message
 * object must be a String on failure and an ApiResponse whose data is a String on success, as
 * BookingInquiryThread sends.
 */
class BookingInquiryHandler extends Handler {

	final BookingInquiryActivity activity;

	BookingInquiryHandler(BookingInquiryActivity bookingactivity) {
		activity = bookingactivity;
	}

	public void handleMessage(Message message) {
		if (message.what == RequestCodes.requestFailure) {
			String flag = (String) message.obj;
			// Both lists are replaced, not cleared, so any list still held elsewhere keeps its old
			// rows.
			activity.records = new ArrayList<BookingItem>();
			activity.pagedRecords = new ArrayList<BookingItem>();
			activity.dismissDialog();
			Toast.makeText(activity, flag, Toast.LENGTH_SHORT).show();
		} else if (message.what == RequestCodes.requestSuccess) {
			ApiResponse response = (ApiResponse) message.obj;
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			// Fresh lists before parsing, so a second response never adds to the rows of the
			// first.
			activity.records = new ArrayList<BookingItem>();
			activity.pagedRecords = new ArrayList<BookingItem>();
			try {
				JSONArray wokerServiceArray = new JSONArray(returnData);
				int len = wokerServiceArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject jsonObject = wokerServiceArray
							.getJSONObject(i);
					BookingItem serviceItem = new BookingItem();
					int orderId = JsonUtil.getInt(jsonObject, "order_id", 0);
					String categoryName = JsonUtil
							.getString(jsonObject, "cate_name");
					String serviceTime = JsonUtil.getString(jsonObject,
							"service_time");
					String addTime = JsonUtil.getString(jsonObject, "add_time");
					int status = JsonUtil.getInt(jsonObject, "status", 0);
					String goodsName = JsonUtil
							.getString(jsonObject, "goods_name");
					String msg = JsonUtil.getString(jsonObject, "msg");
					String tel = JsonUtil.getString(jsonObject, "tel");
					// Unlike the JsonUtil reads, getDouble throws a JSONException when "price" is
					// missing or not a number, which ends the loop at that order.
					float price = (float) jsonObject.getDouble("price");
					String workerName = JsonUtil.getString(jsonObject,
							"worker_name");
					serviceItem.setOrderId(orderId);
					serviceItem.setName(categoryName);
					serviceItem.setDate(serviceTime);
					serviceItem.setTime(addTime);
					serviceItem.setStatus(status);
					serviceItem.setGoodsName(goodsName);
					serviceItem.setMessage(msg);
					serviceItem.setTel(tel);
					serviceItem.setPrice(price);
					serviceItem.setWorkerName(workerName);
					System.out.println("status" + status);
					// Status 11 goes to records and 40 to pagedRecords; an order with any other
					// status, or with the default 0, is dropped.
					if (status == 11) {
						activity.records.add(serviceItem);
					} else if (status == 40) {
						activity.pagedRecords.add(serviceItem);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Runs after a parse error too, with the orders read before it.
			activity.dismissDialog();
			// Status 1 shows records and 2 shows pagedRecords; any other value leaves the screen
			// unchanged apart from the closed dialog.
			if (activity.status == 1) {
				activity.showRecords();
			} else if (activity.status == 2) {
				activity.showPagedRecords();
			}

		}
	}
}
