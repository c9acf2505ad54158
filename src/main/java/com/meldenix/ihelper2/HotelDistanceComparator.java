/*
 * Orders BusinessInfo entries by ascending integer distance, nearest first, for sorting the hotel
 * list. Equal distances compare as 0, and an argument that is not a BusinessInfo fails with
 * ClassCastException.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.Comparator;

class HotelDistanceComparator implements Comparator<Object> {
	
	final DongshengJiudianActivity activity;
	
	HotelDistanceComparator(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		int ret = 0;
		BusinessInfo b1 = (BusinessInfo) o1;
		BusinessInfo b2 = (BusinessInfo) o2;
		if (b1.getDistance() < b2.getDistance()) {
			ret = -1;
		} else if (b1.getDistance() == b2.getDistance()) {
			ret = 0;
		} else if (b1.getDistance() > b2.getDistance()) {
			ret = 1;
		} 
		return ret;
	}

}
