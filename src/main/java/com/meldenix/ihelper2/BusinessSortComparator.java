/*
 * Sorts Coupon2 entries so that the most popular comes first. compare casts both arguments to
 * Coupon2, so the sorted list must hold only Coupon2 entries.
 */
package com.meldenix.ihelper2;

import java.util.Comparator;

import com.meldenix.ihelper2.model.Coupon2;

// Orders entries by descending popularity (visit count)
class BusinessSortComparator implements Comparator<Object> {
	final BusinessActivity activity;

	BusinessSortComparator(BusinessActivity businessactivity) {
		activity = businessactivity;
	}

	public int compare(Object obj, Object obj2) {
		int b = 0;
		Coupon2 c1 = (Coupon2) obj;
		Coupon2 c2 = (Coupon2) obj2;
		float distance1 = c1.getPopularity();
		float distance2 = c2.getPopularity();

		// With popularity 5 against 3 it returns -1, putting the 5 first; equal values give 0 and
		// keep their order in a stable sort, and a NaN matches no branch, so it also yields 0.
		if (distance1 < distance2) {
			b = 1;
		} else if (distance1 == distance2) {
			b = 0;
		} else if (distance1 > distance2) {
			b = -1;
		}
		return b;
	}
}
