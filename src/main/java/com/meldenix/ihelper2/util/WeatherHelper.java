/*
 * Static lookup tables that turn two-character weather codes and one-character wind codes into
 * Chinese display text or drawable resource ids. Each method walks a fixed if-else chain of exact
 * string comparisons and returns the first match. When nothing matches, the text methods return
 * null and the icon methods return 0. getWeatherText, getDayWeatherIcon and getNightWeatherIcon
 * accept exactly the same set of codes, so adding a code to one of them means adding it to all
 * three to keep text and icons in step.
 */
package com.meldenix.ihelper2.util;

import com.meldenix.ihelper2.R;

public class WeatherHelper {
	/**
	 * Matching is exact and case-sensitive on the whole string, so "0" or " 00" finds nothing. The
	 * argument must not be null, because equals is called on it.
	 */
	public static String getWeatherText(String sign) {
		// Stays null for any code the chain does not list, and that null is what the caller
		// receives.
		String text = null;

		if (sign.equals("00")) {
			text = "晴";
		} else if (sign.equals("01")) {
			text = "多云";
		} else if (sign.equals("02")) {
			text = "阴";
		} else if (sign.equals("03")) {
			text = "阵雨";
		} else if (sign.equals("04")) {
			text = "雷阵雨";
		} else if (sign.equals("05")) {
			text = "雷阵雨伴有冰雹";
		} else if (sign.equals("06")) {
			text = "雨夹雪";
		} else if (sign.equals("07")) {
			text = "小雨";
		} else if (sign.equals("08")) {
			text = "中雨";
		} else if (sign.equals("09")) {
			text = "大雨";
		} else if (sign.equals("10")) {
			text = "暴雨";
		} else if (sign.equals("11")) {
			text = "大暴雨";
		} else if (sign.equals("12")) {
			text = "特大暴雨";
		} else if (sign.equals("13")) {
			text = "阵雪";
		} else if (sign.equals("14")) {
			text = "小雪";
		} else if (sign.equals("15")) {
			text = "中雪";
		} else if (sign.equals("16")) {
			text = "大雪";
		} else if (sign.equals("17")) {
			text = "暴雪";
		} else if (sign.equals("18")) {
			text = "雾";
		} else if (sign.equals("19")) {
			text = "冻雨";
		} else if (sign.equals("20")) {
			text = "沙尘暴";
		} else if (sign.equals("21")) {
			text = "小到中雨";
		} else if (sign.equals("22")) {
			text = "中到大雨";
		} else if (sign.equals("23")) {
			text = "大到暴雨";
		} else if (sign.equals("24")) {
			text = "暴雨到大暴雨";
		} else if (sign.equals("25")) {
			text = "大暴雨到特大暴雨";
		} else if (sign.equals("26")) {
			text = "小到中雪";
		} else if (sign.equals("27")) {
			text = "中到大雪";
		} else if (sign.equals("28")) {
			text = "大到暴雪";
		} else if (sign.equals("29")) {
			text = "浮尘";
		} else if (sign.equals("30")) {
			text = "扬沙";
		} else if (sign.equals("31")) {
			text = "强沙尘暴";
		} else if (sign.equals("53")) {
			text = "霾";
		} else if (sign.equals("99")) {
			text = "无 ";
		}

		return text;
	}

	/**
	 * Covers the same codes as getWeatherText, mapped to the n-prefixed drawables. Code 99 shares
	 * the undefined drawable with getDayWeatherIcon.
	 */
	public static int getNightWeatherIcon(String sign) {
		// 0 is returned for unknown codes and is not a usable resource id, so callers must test
		// for it before loading a drawable.
		int iconId = 0;

		if (sign.equals("00")) {
			iconId = R.drawable.n00;
		} else if (sign.equals("01")) {
			iconId = R.drawable.n01;
		} else if (sign.equals("02")) {
			iconId = R.drawable.n02;
		} else if (sign.equals("03")) {
			iconId = R.drawable.n03;
		} else if (sign.equals("04")) {
			iconId = R.drawable.n04;
		} else if (sign.equals("05")) {
			iconId = R.drawable.n05;
		} else if (sign.equals("06")) {
			iconId = R.drawable.n06;
		} else if (sign.equals("07")) {
			iconId = R.drawable.n07;
		} else if (sign.equals("08")) {
			iconId = R.drawable.n08;
		} else if (sign.equals("09")) {
			iconId = R.drawable.n09;
		} else if (sign.equals("10")) {
			iconId = R.drawable.n10;
		} else if (sign.equals("11")) {
			iconId = R.drawable.n11;
		} else if (sign.equals("12")) {
			iconId = R.drawable.n12;
		} else if (sign.equals("13")) {
			iconId = R.drawable.n13;
		} else if (sign.equals("14")) {
			iconId = R.drawable.n14;
		} else if (sign.equals("15")) {
			iconId = R.drawable.n15;
		} else if (sign.equals("16")) {
			iconId = R.drawable.n16;
		} else if (sign.equals("17")) {
			iconId = R.drawable.n17;
		} else if (sign.equals("18")) {
			iconId = R.drawable.n18;
		} else if (sign.equals("19")) {
			iconId = R.drawable.n19;
		} else if (sign.equals("20")) {
			iconId = R.drawable.n20;
		} else if (sign.equals("21")) {
			iconId = R.drawable.n21;
		} else if (sign.equals("22")) {
			iconId = R.drawable.n22;
		} else if (sign.equals("23")) {
			iconId = R.drawable.n23;
		} else if (sign.equals("24")) {
			iconId = R.drawable.n24;
		} else if (sign.equals("25")) {
			iconId = R.drawable.n25;
		} else if (sign.equals("26")) {
			iconId = R.drawable.n26;
		} else if (sign.equals("27")) {
			iconId = R.drawable.n27;
		} else if (sign.equals("28")) {
			iconId = R.drawable.n28;
		} else if (sign.equals("29")) {
			iconId = R.drawable.n29;
		} else if (sign.equals("30")) {
			iconId = R.drawable.n30;
		} else if (sign.equals("31")) {
			iconId = R.drawable.n31;
		} else if (sign.equals("53")) {
			iconId = R.drawable.n53;
		} else if (sign.equals("99")) {
			iconId = R.drawable.undefined;
		}

		return iconId;
	}

	/**
	 * Uses single-character codes, unlike the weather tables, so "01" returns null here even
	 * though "1" matches. Only "0" to "9" are listed.
	 */
	public static String getWindScale(String sign) {
		// null for anything outside "0" to "9", including two-digit strings such as "10".
		String text = null;

		// Code 0 is the only entry whose text is a word rather than a numeric range of levels.
		if (sign.equals("0")) {
			text = "微风";
		} else if (sign.equals("1")) {
			// Each step from 1 to 9 moves both ends of the range up by one level, so code n reads
			// as n+2 to n+3.
			text = "3-4 级";
		} else if (sign.equals("2")) {
			text = "4-5 级";
		} else if (sign.equals("3")) {
			text = "5-6 级";
		} else if (sign.equals("4")) {
			text = "6-7 级";
		} else if (sign.equals("5")) {
			text = "7-8 级";
		} else if (sign.equals("6")) {
			text = "8-9 级";
		} else if (sign.equals("7")) {
			text = "9-10 级";
		} else if (sign.equals("8")) {
			text = "10-11 级";
		} else if (sign.equals("9")) {
			text = "11-12 级";
		}

		return text;
	}

	/**
	 * Mirror of getNightWeatherIcon with d-prefixed drawables. Both chains must list the same
	 * codes so day and night display stay consistent.
	 */
	public static int getDayWeatherIcon(String sign) {
		// Same default as the night table: 0 for any unlisted code, which the caller must check.
		int iconId = 0;

		if (sign.equals("00")) {
			iconId = R.drawable.d00;
		} else if (sign.equals("01")) {
			iconId = R.drawable.d01;
		} else if (sign.equals("02")) {
			iconId = R.drawable.d02;
		} else if (sign.equals("03")) {
			iconId = R.drawable.d03;
		} else if (sign.equals("04")) {
			iconId = R.drawable.d04;
		} else if (sign.equals("05")) {
			iconId = R.drawable.d05;
		} else if (sign.equals("06")) {
			iconId = R.drawable.d06;
		} else if (sign.equals("07")) {
			iconId = R.drawable.d07;
		} else if (sign.equals("08")) {
			iconId = R.drawable.d08;
		} else if (sign.equals("09")) {
			iconId = R.drawable.d09;
		} else if (sign.equals("10")) {
			iconId = R.drawable.d10;
		} else if (sign.equals("11")) {
			iconId = R.drawable.d11;
		} else if (sign.equals("12")) {
			iconId = R.drawable.d12;
		} else if (sign.equals("13")) {
			iconId = R.drawable.d13;
		} else if (sign.equals("14")) {
			iconId = R.drawable.d14;
		} else if (sign.equals("15")) {
			iconId = R.drawable.d15;
		} else if (sign.equals("16")) {
			iconId = R.drawable.d16;
		} else if (sign.equals("17")) {
			iconId = R.drawable.d17;
		} else if (sign.equals("18")) {
			iconId = R.drawable.d18;
		} else if (sign.equals("19")) {
			iconId = R.drawable.d19;
		} else if (sign.equals("20")) {
			iconId = R.drawable.d20;
		} else if (sign.equals("21")) {
			iconId = R.drawable.d21;
		} else if (sign.equals("22")) {
			iconId = R.drawable.d22;
		} else if (sign.equals("23")) {
			iconId = R.drawable.d23;
		} else if (sign.equals("24")) {
			iconId = R.drawable.d24;
		} else if (sign.equals("25")) {
			iconId = R.drawable.d25;
		} else if (sign.equals("26")) {
			iconId = R.drawable.d26;
		} else if (sign.equals("27")) {
			iconId = R.drawable.d27;
		} else if (sign.equals("28")) {
			iconId = R.drawable.d28;
		} else if (sign.equals("29")) {
			iconId = R.drawable.d29;
		} else if (sign.equals("30")) {
			iconId = R.drawable.d30;
		} else if (sign.equals("31")) {
			iconId = R.drawable.d31;
		} else if (sign.equals("53")) {
			iconId = R.drawable.d53;
		} else if (sign.equals("99")) {
			iconId = R.drawable.undefined;
		}

		return iconId;
	}

}
