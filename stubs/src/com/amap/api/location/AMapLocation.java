// Stand-in for the AMap location SDK (a device service that can't be had here): a fix with its
// administrative area.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private String province = "";
	private String city = "";
	private String district = "";
	private String adCode = "";

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}
}
