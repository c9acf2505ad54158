/*
 * Runs on the main thread and reacts to three kinds of requests from the order detail screen:
 * status updates, the detail load and the online repayment request. Two separate if chains test
 * msg.what, one for the UPDATE codes and one for the REQUEST and PAY codes. A loaded detail is
 * copied field by field into the activity and then shown by bindData. A repayment result either
 * opens WangyinZhifuActivity with the returned url or hides the action button.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WangyinZhifuActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the results of the order detail, status update and online payment requests.
 */
class OrderDetailHandler extends Handler {
    final MyOrderDetailActivity activity;

    OrderDetailHandler(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.UPDATE_FAILED) {
            // UPDATE messages carry only the server's message string, as sent by OrderPayThread.
            String errMessage = (String) msg.obj;
            Toast.makeText(this.activity, errMessage, 0).show();
        } else if (msg.what == RequestCodes.UPDATE_SUCCESS) {
            String returnMessage = (String) msg.obj;
            Toast.makeText(this.activity, returnMessage, 0).show();
            // After a successful status update, the total is shown again with a status suffix, and
            // the action button is made visible (0 is View.VISIBLE) with a new caption.
            this.activity.totalText.setText(String.valueOf(this.activity.totalAmount) + "元(交易完成)");
            this.activity.progressInfoText.setText("交易完成！");
            this.activity.actionButton.setVisibility(0);
            this.activity.actionButton.setText("去评价");
        }
        // This chain is separate from the one above, so the detail and payment codes are still
        // tested after an UPDATE code; a failed detail load carries a String.
        if (msg.what == RequestCodes.REQUEST_FAILED) {
            this.activity.dismissDialog();
            String errMessage2 = (String) msg.obj;
            Toast.makeText(this.activity, errMessage2, 0).show();
        } else if (msg.what == RequestCodes.REQUEST_SUCCESS) {
            ApiResponse response = (ApiResponse) msg.obj;
            // The detail payload is the JSON text of a single order object.
            String returnData = (String) response.getData();
            System.out.println("returnData:" + returnData);
            try {
                JSONObject returnJson = new JSONObject(returnData);
                // store_id is written to the activity's static field and also passed through
                // setStore_id.
                MyOrderDetailActivity.store_id = JsonUtil.getInt(returnJson, "store_id", 0);
                this.activity.setStore_id(MyOrderDetailActivity.store_id);
                this.activity.storeName = JsonUtil.getString(returnJson, "store_name");
                this.activity.orderTime = JsonUtil.getString(returnJson, "add_time");
                this.activity.orderId = JsonUtil.getInt(returnJson, "order_id", 0);
                this.activity.orderSn = JsonUtil.getString(returnJson, "order_sn");
                // getJSONArray and getDouble throw when their key is missing, which skips every
                // later field; JsonUtil.getInt instead falls back to the 0 given as its default.
                JSONArray goodsJsonArray = returnJson.getJSONArray("goods");
                // items is rebuilt on every load, so reloading the detail never duplicates goods.
                this.activity.items = new ArrayList<>();
                int goodsLen = goodsJsonArray.length();
                for (int i = 0; i < goodsLen; i++) {
                    AccountInfo item = new AccountInfo();
                    JSONObject goodsJson = goodsJsonArray.getJSONObject(i);
                    int goodsId = JsonUtil.getInt(goodsJson, "goods_id", 0);
                    int goodsNum = JsonUtil.getInt(goodsJson, "goods_num", 0);
                    String goodsName = JsonUtil.getString(goodsJson, "goods_name");
                    float payPrice = (float) goodsJson.getDouble("goods_price");
                    item.setGoodsId(goodsId);
                    item.setGoodsNum(goodsNum);
                    item.setGoodsName(goodsName);
                    item.setGoodsPrice(payPrice);
                    this.activity.items.add(item);
                }
                this.activity.status = JsonUtil.getInt(returnJson, "status", 0);
                this.activity.storeTel = JsonUtil.getString(returnJson, "store_tel");
                this.activity.consignee = JsonUtil.getString(returnJson, "consignee");
                this.activity.phoneMobile = JsonUtil.getString(returnJson, "phone_mob");
                this.activity.address = JsonUtil.getString(returnJson, "address");
                this.activity.arriveTime = JsonUtil.getString(returnJson, "arrive_time");
                this.activity.remark = JsonUtil.getString(returnJson, "memo");
                // order_amount, original_amount and discount are parsed as doubles and narrowed to
                // float.
                this.activity.totalAmount = (float) returnJson.getDouble("order_amount");
                this.activity.goodsAmount = (float) returnJson.getDouble("original_amount");
                this.activity.discountRate = (float) returnJson.getDouble("discount");
                this.activity.paymentId = JsonUtil.getInt(returnJson, "payment_id", 0);
                this.activity.payStatus = JsonUtil.getString(returnJson, "pay_status");
                this.activity.couponName = JsonUtil.getString(returnJson, "coupon_name");
                this.activity.couponAmount = JsonUtil.getString(returnJson, "coupon_price");
                this.activity.bookingInfo = JsonUtil.getString(returnJson, "reserve_info");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // bindData runs even after a JSON error and shows whatever fields were set before the
            // error.
            this.activity.dismissDialog();
            this.activity.bindData();
        } else if (msg.what == RequestCodes.PAY_FAILED) {
            this.activity.dismissDialog();
            // PAY_FAILED carries the whole ApiResponse, not a string, so its data can be checked
            // for err_code.
            ApiResponse response2 = (ApiResponse) msg.obj;
            String errorMessage = response2.getMessage();
            Toast.makeText(this.activity, errorMessage, 0).show();
            String returnData2 = (String) response2.getData();
            System.out.println("returnData:" + returnData2);
            try {
                JSONObject returnJson2 = new JSONObject(returnData2);
                // err_code defaults to 0 when absent, which leaves the labels unchanged.
                int errCode = JsonUtil.getInt(returnJson2, "err_code", 0);
                // err_code 1 means the order has already been paid
                if (errCode == 1) {
                    this.activity.totalText.setText(String.valueOf(this.activity.totalAmount) + "元(已支付)");
                    this.activity.progressInfoText.setText("已付款！");
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // The action button is hidden (8 is View.GONE) whether or not the JSON parsed.
            this.activity.actionButton.setVisibility(8);
        } else if (msg.what == RequestCodes.PAY_SUCCESS) {
            this.activity.dismissDialog();
            ApiResponse response3 = (ApiResponse) msg.obj;
            String returnData3 = (String) response3.getData();
            System.out.println("returnData:" + returnData3);
            try {
                JSONObject returnJson3 = new JSONObject(returnData3);
                String url = JsonUtil.getString(returnJson3, "url");
                // Only err_code 0 opens the payment page; any other code just hides the button.
                int errCode2 = JsonUtil.getInt(returnJson3, "err_code", 0);
                if (errCode2 == 0) {
                    // paymentId was set by the detail load. Values 2 and 3 both open
                    // WangyinZhifuActivity with the url and differ only in the title extra; other
                    // ids open nothing. The activity is finished so that going back does not
                    // return to this order screen.
                    if (this.activity.paymentId == 2) {
                        Intent intent = new Intent(this.activity, WangyinZhifuActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("name", "网银支付");
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    } else if (this.activity.paymentId == 3) {
                        Intent intent2 = new Intent(this.activity, WangyinZhifuActivity.class);
                        intent2.putExtra("url", url);
                        intent2.putExtra("name", "博展一卡通");
                        this.activity.startActivity(intent2);
                        this.activity.finish();
                    }
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            this.activity.actionButton.setVisibility(8);
        }
    }
}
