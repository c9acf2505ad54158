/*
 * Runs on the handler's thread and turns the result of an order-list request into the activity's
 * list. A failure dismisses the dialog, toasts the text and ends any pull-to-refresh. A success
 * parses a JSON array of orders, each with a nested goods array, and appends one OrderItem per
 * entry to activity.allOrders. It then either builds the list view for the first page or pushes
 * the new page into the existing adapter. It shares allOrders, cartItems, pageIndex and
 * ordersAdapter with the activity and with the refresh and load-more tasks.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.OrderItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a page of orders and shows it, either as a new list or appended to the current one.
 */
class MyOrdersHandler extends Handler {
    final MyOrdersActivity activity;

    MyOrdersHandler(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.REQUEST_FAILED) {
            this.activity.dismissDialog();
            // On failure msg.obj is a plain String, not an ApiResponse; the length argument 0 is
            // Toast.LENGTH_SHORT.
            String errMessage = (String) msg.obj;
            Toast.makeText(this.activity, errMessage, 0).show();
            // listView may be null, so refresh completion is only signalled when the list exists.
            if (this.activity.listView != null) {
                this.activity.listView.onRefreshComplete();
            }
        } else if (msg.what == RequestCodes.REQUEST_SUCCESS) {
            ApiResponse response = (ApiResponse) msg.obj;
            // The payload is expected to be the raw JSON text of an array; the cast fails if
            // getData returns another type.
            String returnData = (String) response.getData();
            System.out.println("returnData:" + returnData);
            try {
                JSONArray ordersJsonArray = new JSONArray(returnData);
                int len = ordersJsonArray.length();
                for (int k = 0; k < len; k++) {
                    JSONObject orderItemJson = ordersJsonArray.getJSONObject(k);
                    OrderItem orderItem = new OrderItem();
                    int store_id = JsonUtil.getInt(orderItemJson, "store_id", 0);
                    String store_name = JsonUtil.getString(orderItemJson, "store_name");
                    String add_time = JsonUtil.getString(orderItemJson, "add_time");
                    int order_id = JsonUtil.getInt(orderItemJson, "order_id", 0);
                    String order_sn = JsonUtil.getString(orderItemJson, "order_sn");
                    // getJSONArray and getDouble throw when their key is missing, unlike
                    // JsonUtil.getInt, which is given 0 as a default; one bad order ends the loop
                    // and keeps the orders already added.
                    JSONArray goodsJsonArray = orderItemJson.getJSONArray("goods");
                    // cartItems is replaced by a fresh list for every order, so each OrderItem
                    // keeps its own goods list even though the field is shared with the activity.
                    this.activity.cartItems = new ArrayList<>();
                    int goodsLen = goodsJsonArray.length();
                    for (int i = 0; i < goodsLen; i++) {
                        AccountInfo item = new AccountInfo();
                        JSONObject goodsJson = goodsJsonArray.getJSONObject(i);
                        int goodsId = JsonUtil.getInt(goodsJson, "goods_id", 0);
                        int goodsNum = JsonUtil.getInt(goodsJson, "goods_num", 0);
                        String goodsName = JsonUtil.getString(goodsJson, "goods_name");
                        float payPrice = (float) goodsJson.getDouble("goods_price");
                        String goodsImage = JsonUtil.getString(goodsJson, "goods_image");
                        item.setGoodsId(goodsId);
                        item.setGoodsNum(goodsNum);
                        item.setGoodsName(goodsName);
                        item.setGoodsPrice(payPrice);
                        item.setGoodsImage(goodsImage);
                        this.activity.cartItems.add(item);
                    }
                    int status = JsonUtil.getInt(orderItemJson, "status", 0);
                    String store_tel = JsonUtil.getString(orderItemJson, "store_tel");
                    String consignee = JsonUtil.getString(orderItemJson, "consignee");
                    String phone_mob = JsonUtil.getString(orderItemJson, "phone_mob");
                    String address = JsonUtil.getString(orderItemJson, "address");
                    String arrive_time = JsonUtil.getString(orderItemJson, "arrive_time");
                    String memo = JsonUtil.getString(orderItemJson, "memo");
                    float order_amount = (float) orderItemJson.getDouble("order_amount");
                    int payment_id = JsonUtil.getInt(orderItemJson, "payment_id", 0);
                    String pay_status = JsonUtil.getString(orderItemJson, "pay_status");
                    orderItem.setStoreId(store_id);
                    orderItem.setStoreName(store_name);
                    orderItem.setAddTime(add_time);
                    orderItem.setOrderId(order_id);
                    orderItem.setOrderSn(order_sn);
                    orderItem.setGoods(this.activity.cartItems);
                    orderItem.setStatus(status);
                    orderItem.setStoreTel(store_tel);
                    orderItem.setConsignee(consignee);
                    orderItem.setPhoneMob(phone_mob);
                    orderItem.setAddress(address);
                    orderItem.setArriveTime(arrive_time);
                    orderItem.setMemo(memo);
                    orderItem.setOrderAmount(order_amount);
                    orderItem.setPaymentId(payment_id);
                    orderItem.setPayStatus(pay_status);
                    // allOrders is only appended to here; the refresh task replaces it with an
                    // empty list before reloading page 0.
                    this.activity.allOrders.add(orderItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.dismissDialog();
            // pageIndex is the offset of the requested page: 0 for the first page or a refresh.
            if (this.activity.pageIndex == 0) {
                // An empty first page leaves the list view unbuilt.
                if (this.activity.allOrders != null && this.activity.allOrders.size() != 0) {
                    this.activity.initListView();
                    return;
                }
                return;
            }
            // a later page: append up to 15 newly loaded orders to the adapter
            for (int m = this.activity.pageIndex; m < this.activity.pageIndex + 15; m++) {
                // Example: with pageIndex 15 and 23 orders in allOrders, m runs from 15 to 29 and
                // only indexes 15 to 22 are added; the bound check keeps a short last page from
                // throwing.
                if (m < this.activity.allOrders.size()) {
                    this.activity.ordersAdapter.addOrder(this.activity.allOrders.get(m));
                }
            }
            // The adapter is notified once, after all additions, and then the load-more spinner is
            // closed.
            this.activity.ordersAdapter.notifyDataSetChanged();
            this.activity.listView.onRefreshComplete();
        }
    }
}
