/*
 * Orders BusinessInfo entries by descending float score, highest rated first. Equal scores give 0,
 * and if either score is NaN every test fails, so the result stays 0.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.model.BusinessInfo;

import java.util.Comparator;

class HotelRatingComparator implements Comparator<Object> {
	
	final DongshengJiudianActivity activity;
	
	HotelRatingComparator(DongshengJiudianActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		int ret = 0;
		BusinessInfo b1 = (BusinessInfo) o1;
		BusinessInfo b2 = (BusinessInfo) o2;
		if (b1.getScore() > b2.getScore()) {
			ret = -1;
		} else if (b1.getScore() == b2.getScore()) {
			ret = 0;
		} else if (b1.getScore() < b2.getScore()) {
			ret = 1;
		} 
		return ret;
	}

}
