// Stand-in for the AMap location SDK (a device service that can't be had here): instead of a
// positioning service it reports one fixed place, taken from the system property
// "amap.location" ("longitude,latitude", or "none" for no fix at all) or else a default, on the
// main thread, at once and then every minTime ms while the listener stays registered.
package com.amap.api.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

	public static final String PROPERTY = "amap.location";
	static final double DEFAULT_LONGITUDE = 116.397128;
	static final double DEFAULT_LATITUDE = 39.916527;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Activity activity) {
		return new LocationManagerProxy();
	}

	/**
	 * minDistance is ignored here, unlike AMap, which also uses it as the least distance moved
	 * between updates.
	 */
	public void requestLocationData(final String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		listeners.add(listener);
		handler.post(new Runnable() {
			public void run() {
				if (!listeners.contains(listener)) {
					return;
				}
				AMapLocation location = currentLocation(provider);
				if (location != null) {
					listener.onLocationChanged(location);
				}
				if (minTime > 0 && listeners.contains(listener)) {
					handler.postDelayed(this, minTime);
				}
			}
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destroy() {
		listeners.clear();
		handler.removeCallbacksAndMessages(null);
	}

	/** The configured place, or null when the property says "none". */
	static AMapLocation currentLocation(String provider) {
		String setting = System.getProperty(PROPERTY, "");
		if ("none".equals(setting)) {
			return null;
		}
		double longitude = DEFAULT_LONGITUDE;
		double latitude = DEFAULT_LATITUDE;
		String[] parts = setting.split(",");
		if (parts.length == 2) {
			longitude = Double.parseDouble(parts[0].trim());
			latitude = Double.parseDouble(parts[1].trim());
		}
		AMapLocation location = new AMapLocation(provider);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setAccuracy(30f);
		location.setTime(System.currentTimeMillis());
		if (parts.length != 2) {
			location.setProvince("北京市");
			location.setCity("北京市");
			location.setDistrict("东城区");
			location.setAdCode("110101");
		}
		return location;
	}
}
