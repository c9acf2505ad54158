package com.meldenix.ihelper2.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps WifiManager for the one-tap Wi-Fi screen: turns Wi-Fi on, scans, and adds or connects a
 * network. Saved networks are looked up in the list read by the last loadConfiguredNetworks().
 */
public class WifiConnector {
	private WifiManager wifiManager;
	private List<WifiConfiguration> configuredNetworks = new ArrayList<WifiConfiguration>();

	public WifiConnector(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/** False when Wi-Fi is off and can't be turned on, as from Android 10 for this app. */
	public boolean openWifi() {
		return wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
	}

	public void startScan() {
		wifiManager.startScan();
	}

	public int getWifiState() {
		return wifiManager.getWifiState();
	}

	/** A copy, so that callers may remove entries from it. */
	public List<ScanResult> getScanResults() {
		List<ScanResult> results = wifiManager.getScanResults();
		return results == null ? new ArrayList<ScanResult>() : new ArrayList<ScanResult>(results);
	}

	public void loadConfiguredNetworks() {
		List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
		configuredNetworks = networks == null ? new ArrayList<WifiConfiguration>() : networks;
	}

	/** quotedSsid is the SSID in double quotes, as WifiConfiguration stores it; -1 if not saved. */
	public int getNetworkId(String quotedSsid) {
		for (WifiConfiguration config : configuredNetworks) {
			if (quotedSsid.equals(config.SSID)) {
				return config.networkId;
			}
		}
		return -1;
	}

	/** The first of scanResults named ssid, or null. */
	public ScanResult findScanResult(List<ScanResult> scanResults, String ssid) {
		for (ScanResult sr : scanResults) {
			if (sr.SSID.equals(ssid)) {
				return sr;
			}
		}
		return null;
	}

	/**
	 * Adds the scanned network named ssid with the password pwd (ignored for an open network).
	 * Returns the new network id, or -1 when ssid is not among the scan results or adding fails.
	 */
	public int addNetwork(List<ScanResult> scanResults, String ssid, String pwd) {
		ScanResult result = findScanResult(scanResults, ssid);
		if (result == null) {
			return -1;
		}
		String capabilities = result.capabilities == null ? "" : result.capabilities;
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (capabilities.contains("WPA")) {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else if (capabilities.contains("WEP")) {
			config.wepKeys[0] = "\"" + pwd + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return wifiManager.addNetwork(config);
	}

	public boolean connectNetwork(int networkId) {
		return wifiManager.enableNetwork(networkId, true);
	}
}
