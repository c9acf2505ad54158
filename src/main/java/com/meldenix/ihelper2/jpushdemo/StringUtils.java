/*
 * Holds a blank-string test that JPushHelper uses when parsing tags.
 */
package com.meldenix.ihelper2.jpushdemo;

public class StringUtils {

	/**
	 * null、空串或只含空白时为空
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
