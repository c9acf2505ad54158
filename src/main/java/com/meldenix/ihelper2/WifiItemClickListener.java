/*
 * Connects to the Wi-Fi network of a tapped list row. The SSID is taken from the row's
 * "SSID--strength" entry and stored in connectUrl. A scan result whose capabilities are exactly
 * "[ESS]" is added fresh; otherwise a saved network is connected by its id, and an unsaved one is
 * added with currentSsid as the third argument. Each connect that succeeds shows a progress dialog
 * and starts a WifiConnectThread with isRunning set.
 */
package com.meldenix.ihelper2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class WifiItemClickListener implements View.OnClickListener {
	final WifiListAdapter adapter;

	WifiItemClickListener(final WifiListAdapter adapter,final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	private final int position;
	@Override
	public void onClick(View v) {
		Log.i("ListOnItemClickListener", "start");
		// Only the part before the first "--" is used; "Lobby---55" splits into "Lobby" and "-55".
		String[] tempStrings= adapter.ssids.get(position).split("--");
		adapter.activity.connectUrl = tempStrings[0];
		
		Log.i("ListOnItemClickListener",adapter.activity.connectUrl);
		// Saved configurations keep the SSID in double quotes, so the lookup wraps it; the
		// branches below treat -1 as not saved.
		int netId = adapter.activity.wifiConnector.getNetworkId("\""+adapter.activity.connectUrl+"\"");
		Log.i("ListOnItemClickListener",String.valueOf(netId));
		// The list shows only the known SSIDs, so the tapped row's scan result is found by SSID. A
		// capabilities value of exactly "[ESS]" always goes through addNetwork with an empty
		// password, even if the network was saved before.
		if (adapter.activity.wifiConnector.findScanResult(adapter.activity.scanResults, adapter.activity.connectUrl).capabilities.toString().equals("[ESS]")) {
			netId = adapter.activity.wifiConnector.addNetwork(adapter.activity.scanResults, adapter.activity.connectUrl, "");
			Log.i("WifiPswDialog", String.valueOf(netId));
			if (netId != -1) {
				adapter.activity.wifiConnector.loadConfiguredNetworks();
				boolean bRet = adapter.activity.wifiConnector.connectNetwork(netId);
				if (bRet) {
					adapter.activity.showProgressDialog(adapter.activity, "\u6b63\u5728\u8fde\u63a5..");
					
					adapter.activity.scanThread = new WifiConnectThread(adapter.activity);
					// isRunning is set before start() so that the thread's loop does not end at
					// once.
					adapter.activity.isRunning = true;
					adapter.activity.scanThread.start();

				}
			} else {
				// The two error toasts differ only in their final digit, which shows whether the
				// open-network path or the unsaved-network path failed.
				Toast.makeText(adapter.activity, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef1", Toast.LENGTH_SHORT).show();
			}

		}else if (netId != -1) {
			boolean bRet = adapter.activity.wifiConnector.connectNetwork(netId);
			if (bRet) {
				adapter.activity.showProgressDialog(adapter.activity, "\u6b63\u5728\u8fde\u63a5...");

				adapter.activity.scanThread = new WifiConnectThread(adapter.activity);
				adapter.activity.isRunning = true;
				adapter.activity.scanThread.start();

			}
		} else {
			// currentSsid is cleared here and then passed as the third argument of addNetwork.
			adapter.activity.currentSsid = "";
			netId = adapter.activity.wifiConnector.addNetwork(adapter.activity.scanResults, adapter.activity.connectUrl, adapter.activity.currentSsid);
			Log.i("WifiPswDialog", String.valueOf(netId));
			if (netId != -1) {
				adapter.activity.wifiConnector.loadConfiguredNetworks();
				boolean bRet = adapter.activity.wifiConnector.connectNetwork(netId);
				if (bRet) {
					adapter.activity.showProgressDialog(adapter.activity, "\u6b63\u5728\u8fde\u63a5....");

					adapter.activity.scanThread = new WifiConnectThread(adapter.activity);
					adapter.activity.isRunning = true;
					adapter.activity.scanThread.start();

				}
			} else {
				Toast.makeText(adapter.activity, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef2", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
