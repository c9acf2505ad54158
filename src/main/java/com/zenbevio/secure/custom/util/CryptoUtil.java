/*
 * Gathers helpers for the payment flow: blank-string checks, a connectivity check, request and
 * card-number encryption, and a grayscale filter for suspended bank icons. encrypt and
 * encodeCardNo both go through aes, which derives its key by hashing the given key string.
 */
package com.zenbevio.secure.custom.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付模块的工具方法：判空、网络状态、请求加密、卡号编码、置灰滤镜。
 */
public class CryptoUtil {

	/** 加密后的请求只有这一个字段 */
	private static final String KEY_PAYLOAD = "pay_load";

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty, so "  " returns true.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, which is reported as no network.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that exists but is still connecting is reported as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * 用密钥加密整个请求，返回 {"pay_load": Base64(密文)}；加密失败时返回空对象。
	 */
	public static JSONObject encrypt(JSONObject request, String key) {
		JSONObject result = new JSONObject();
		try {
			// The whole request is serialized to text before encryption, so the result carries
			// none of the plain fields.
			result.put(KEY_PAYLOAD, aes(request.toString(), key));
		} catch (JSONException e) {
		}
		return result;
	}

	/** 卡号按配置的密钥加密后传输 */
	public static String encodeCardNo(String cardNo) {
		// The key comes from ConfigManager, so the receiving side must use the same key string to
		// decrypt.
		return aes(cardNo, ConfigManager.getInstance().getEncryptKey());
	}

	/** 维护中的银行图标置灰 */
	public static void applyFilter(Drawable drawable) {
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 turns the drawable grayscale; the filter stays on the drawable until it is
		// cleared.
		matrix.setSaturation(0);
		drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	private static String aes(String text, String key) {
		// A null text returns an empty string, and so does any failure below.
		if (text == null) {
			return "";
		}
		try {
			// An MD5 digest is always 16 bytes, so any key string yields an AES-128 key.
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(
					key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			// NO_WRAP keeps the Base64 text on one line so that it can sit in a JSON field
			// unchanged.
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")),
					Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
