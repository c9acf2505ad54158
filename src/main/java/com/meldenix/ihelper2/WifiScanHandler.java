/*
 * Handles the Wi-Fi list result on the handler's looper. A failure toasts the message and closes
 * the dialog. A success parses the JSON array into knownSsids, turns Wi-Fi on, starts a scan and
 * waits for the enabled state. It then drops scan results with repeated SSIDs, reloads saved
 * networks and passes scanResults and listItems to filterResults before closing the dialog.
 */
package com.meldenix.ihelper2;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WifiScanHandler extends Handler{
	
	final DongshengWifiActivity activity;
	
	WifiScanHandler(DongshengWifiActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		if (msg.what == RequestCodes.MSG_DATA_FAILURE) {
			String s = (String) msg.obj;
			Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
			activity.dismissDialog();
		}else if(msg.what==RequestCodes.MSG_DATA_SUCCESS){
			// On success msg.obj must be the ApiResponse itself, whose getData is cast to the JSON
			// text.
			String returnData = (String)((ApiResponse)msg.obj).getData();
			System.out.println("returnData:"+returnData);
			activity.knownSsids = new ArrayList<String>();
			// A JSON error stops the loop but keeps the SSIDs parsed so far, because knownSsids
			// was replaced before parsing; the scan still runs.
			try {
				JSONArray resultArray = new JSONArray(returnData);
				int len = resultArray.length();
				
				for (int i = 0; i < len; i++) {
					JSONObject tempObject = (JSONObject) resultArray
							.get(i);
					JsonUtil.getString(tempObject, "id");
					String ssid = JsonUtil.getString(tempObject, "ssid");
					activity.knownSsids
							.add(ssid);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.listItems.clear();
			
			boolean wifiOn = activity.wifiConnector.openWifi();
			activity.wifiConnector.startScan();
			// 等待WiFi打开
			while (wifiOn && activity.wifiConnector.getWifiState() != WifiManager.WIFI_STATE_ENABLED)
			{
				Log.i("WifiState", String.valueOf(activity.wifiConnector.getWifiState()));
			}
			for (long i = 0L; i < 3000L; i += 1L);
			
			activity.scanResults = activity.wifiConnector.getScanResults();
			// 去掉SSID重复的扫描结果
			for (int i = 0; i < activity.scanResults.size(); i++) {
			     // The inner loop runs from the end down to i+1, so removing index j never shifts
			     // an entry it has yet to visit, and the first result for each SSID is kept: [A,
			     // B, A] becomes [A, B].
			     for (int j = activity.scanResults.size() - 1; j > i; j--) {
			      if (activity.scanResults.get(i).SSID
			       .equals(activity.scanResults.get(j).SSID)) {
			    	  activity.scanResults.remove(j);
			      }
			     }
			    } 
			activity.wifiConnector.loadConfiguredNetworks();
			if(activity.listItems!=null){
				Log.i("WIFIButtonListener", "dataChange");
				activity.filterResults(activity.scanResults, activity.listItems);	
				activity.dismissDialog();
			}
		}
	}
	
}
