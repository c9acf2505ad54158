/*
 * Forwards location updates to MainActivity.showLocation. A disabled provider is reported as
 * showLocation(null), so showLocation must accept null. Enabling a provider is only logged, and
 * status changes are ignored.
 */
package com.meldenix.ihelper2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class LocationUpdateListener implements LocationListener {
		
		final MainActivity activity;
		
		LocationUpdateListener(MainActivity activity){
			this.activity = activity;
		}
	
		 public void onLocationChanged(Location location) {
			 activity.showLocation(location);
		 }
		 
		 public void onProviderDisabled(String provider) {
			 activity.showLocation(null);
			 Log.i("MainActivity", "Provider now is disabled..");
	     }
	 
	     public void onProviderEnabled(String provider) {
	    	 Log.i("MainActivity", "Provider now is enabled..");
	     }
	 
	     public void onStatusChanged(String provider, int status, Bundle extras) {}
		 
}
