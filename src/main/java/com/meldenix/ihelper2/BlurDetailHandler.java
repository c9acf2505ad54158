/*
 * Handles three request and response pairs for the bill-payment detail screen on the UI thread.
 * LOAD codes come from BlurDetailInfoThread with the region and provider tree, SUBMIT codes from
 * BlurDetailBalanceThread with the amount owed, and ORDER codes from BlurDetailOrderThread with a
 * payment URL. Results are written into BlurDetailActivity fields (provinces, notice, scale,
 * commitEnabled), and the order thread later reads scale. Failures show the message text the
 * threads put in msg.obj.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.BusinessUnit;
import com.meldenix.ihelper2.model.Region;
import com.meldenix.ihelper2.util.RequestCodes;
import com.meldenix.ihelper2.zhifu.WangyinZhifuActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活缴费业务
 * 
 *
 */
class BlurDetailHandler extends Handler {
	final BlurDetailActivity activity;
	
	BlurDetailHandler(BlurDetailActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.LOAD_FAILURE) {
			activity.dismissDialog();
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.LOAD_SUCCESS) {
			ApiResponse r = (ApiResponse) msg.obj;
			Toast.makeText(activity, "生活缴费数据初始化成功", Toast.LENGTH_SHORT).show();
			String returnData = (String) r.getData();
			System.out.println("returnData:" + returnData);
			try {
				// The data is a JSON array of regions, each holding a "pro" array of providers.
				JSONArray jArr = new JSONArray(returnData);
				for (int i = 0, size = jArr.length(); i < size; i++) {
					JSONObject jObj = jArr.getJSONObject(i);
					Region aProvince = new Region();
					int ProvinceID;
					String ProvinceName;
					int CityID;
					String CityName;
					ProvinceID = JsonUtil.getInt(jObj, "ProvinceID", 0);
					ProvinceName = JsonUtil.getString(jObj, "ProvinceName");
					CityID = JsonUtil.getInt(jObj, "CityID", 0);
					CityName = JsonUtil.getString(jObj, "CityName");
					List<BusinessUnit> list = new ArrayList<BusinessUnit>();
					// A region without a "pro" key makes this throw, which ends the loop and skips
					// the remaining regions; regions already added stay.
					JSONArray jArr1 = jObj.getJSONArray("pro");
					for (int j = 0, size1 = jArr1.length(); j < size1; j++) {
						BusinessUnit aBusinessUnit = new BusinessUnit();
						JSONObject jObj2 = jArr1.getJSONObject(j);
						int proID;
						String proName;
						proID = JsonUtil.getInt(jObj2, "proID", 0);
						proName = JsonUtil.getString(jObj2, "proName");
						aBusinessUnit.setProId(proID);
						aBusinessUnit.setProName(proName);
						list.add(aBusinessUnit);
					}
					// Regions with an empty provider list are left out, so provinces only holds
					// regions that have at least one provider.
					if (list.size() != 0) {
						aProvince.setProvinceId(ProvinceID);
						aProvince.setProvinceName(ProvinceName);
						aProvince.setCityId(CityID);
						aProvince.setCityName(CityName);
						aProvince.setBusinessUnits(list);
						// provinces is appended to and never cleared here, so a second
						// LOAD_SUCCESS would add the same regions again.
						activity.provinces.add(aProvince);
					}
					
					System.out.println("list" + activity.provinces.toString());					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached after a JSON error too, so the dialog closes even though no toast reports
			// the failure.
			activity.dismissDialog();
		}  else if (msg.what == RequestCodes.SUBMIT_FAILURE) {
			activity.dismissDialog();
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.SUBMIT_SUCCESS) {
			activity.dismissDialog();
			ApiResponse r = (ApiResponse) msg.obj;
			String returnData = (String) r.getData();
			try {
				JSONObject jObj = new JSONObject(returnData);
				activity.notice = JsonUtil.getString(jObj, "message");
				// If amount is missing or not a number, getDouble throws after notice is set, so
				// scale, commitEnabled and the shown amount keep their earlier values. Example: an
				// amount of 56.5 sets scale to 56.5f and the label to ￥56.5.
				activity.scale = (float) jObj.getDouble("amount");
				activity.commitEnabled = JsonUtil.getBoolean(jObj, "flag");
				Toast.makeText(activity, activity.notice, Toast.LENGTH_SHORT).show();
				activity.moneyText.setText("￥" + activity.scale);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == RequestCodes.ORDER_FAILURE) {
			activity.dismissDialog();
			// Sets commitEnabled back to true after a failed order, as the false-flag branch below
			// also does.
			activity.commitEnabled = true;
			String errMsg = (String) msg.obj;
			Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
		} else if (msg.what == RequestCodes.ORDER_SUCCESS) {
			activity.dismissDialog();
			ApiResponse r = (ApiResponse) msg.obj;
			String returnData = (String) r.getData();
			try {
				JSONObject jObj = new JSONObject(returnData);
				String notice;
				String urlAddress;
				Boolean commitEnabled;
				notice = JsonUtil.getString(jObj, "message");
				urlAddress = JsonUtil.getString(jObj, "url");
				commitEnabled = JsonUtil.getBoolean(jObj, "flag");
				
				Toast.makeText(activity, notice, Toast.LENGTH_SHORT).show();
				// A true flag opens the payment page at the returned URL with status 1 and closes
				// this screen; a false flag only sets commitEnabled to true.
				if (commitEnabled) {
					Intent intent = new Intent(activity,WangyinZhifuActivity.class);
					intent.putExtra("url",urlAddress);
					intent.putExtra("status",1);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.commitEnabled = true;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
