/*
 * Builds signed URLs for a weather data service. The query plus the full public key is signed with
 * HMAC-SHA1 under the private key, then Base64- and URL-encoded and sent as the key parameter. The
 * URL itself carries only the first six characters of the public key. A minute-precision timestamp
 * is part of the signed text.
 */
package com.meldenix.ihelper2.util;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 天气接口URL签名工具
 */
public class WeatherUrlUtil {
	// 天气接口的private key（数字签名密钥）
	private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
	
	// 天气接口的public key（appid）
	private static final String PUBLIC_KEY = "YOUR_APP_ID";
	
	/**
	 * 创建数字签名
	 */
	private static byte[] hmacSha1(String value, String key)
		throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException 
	{
	
		byte [] keyBytes = key.getBytes("UTF-8");
		SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(signingKey);
		byte[] rawHmac = mac.doFinal(value.getBytes("UTF-8"));
		return rawHmac;
	}

	/**
	 * Base64编码+urlencode
	 */
	private static String encodeSignature(String text, String key)
		throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException 
	{
		byte [] rawHMAC = hmacSha1(text, key);  
		// Flag 2 is Base64.NO_WRAP, so the signature contains no line breaks.
		String enc = Base64.encodeToString(rawHMAC, 2);
		// 编码完毕再去执行URLEncoder.encode方法，防止&等非法字符出现
		return URLEncoder.encode(enc, "UTF-8");
	}
	
	/**
	 * 创建带签名的URL
	 */
	private static String buildSignedUrl(String areaId, String type, String date)
		throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException 
	{
		// The query ends with appid=, so the signed text and the sent URL differ only in what
		// follows it.
		String s = "http://open.weather.com.cn/data/?areaid=" + areaId + "&type=" + type + "&date=" + date + "&appid=";
		// 使用HMAC_SHA1算法对拼接了public key的字符串签名，再通过BASE64编码
		String sig = WeatherUrlUtil.encodeSignature(s + PUBLIC_KEY, PRIVATE_KEY);
		
		// 签名值放在url的key参数中，appid只取public key的前6位
		String url = s + PUBLIC_KEY.substring(0, 6) + "&key=" + sig;
		
		return url;
	}

	/**
	 * 创建带签名的天气接口URL
	 */
	public static String getWeatherUrl(String areaId, String type)
	{
		String url = null;
		// 时间精确到分钟
		String date = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
		try
		{
			url = buildSignedUrl(areaId, type, date);
		}
		catch (Exception e)
		{
			Log.e("WeatherUrlUtil", e.getMessage(), e.fillInStackTrace());
		}
		// Any failure is logged, and null is returned.
		return url;
    }
}
