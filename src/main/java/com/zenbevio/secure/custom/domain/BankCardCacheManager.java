/*
 * Resolves bank logos and remembers icon checksums in a process-wide singleton. addItems must be
 * fed a bank list before getIconMD5 returns anything but an empty string. getLogoByCode checks for
 * a bundled drawable, and getLogoUrlByCode builds the download address from the configured server
 * URL.
 */
package com.zenbevio.secure.custom.domain;

import android.content.Context;

import com.zenbevio.secure.custom.util.ConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行图标：应用内带有 ll_bank_logo_<银行编码> 图片时直接用，否则从服务端下载；
 * 图标 MD5 取自最近一次银行列表。
 */
public class BankCardCacheManager {

	/**
	 * Created lazily by get and never replaced, so the first Context passed decides which context
	 * is kept.
	 */
	private static BankCardCacheManager instance;

	private final Context context;
	private final Map<String, String> iconMd5 = new HashMap<String, String>();

	private BankCardCacheManager(Context context) {
		this.context = context;
	}

	public static synchronized BankCardCacheManager get(Context context) {
		if (instance == null) {
			// The application context is kept when available so that the singleton does not hold
			// an activity alive.
			instance = new BankCardCacheManager(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** 记下银行列表里各银行各卡种的图标 MD5 */
	public synchronized void addItems(List<BankCardItem> items) {
		for (BankCardItem item : items) {
			// The key is "<code>:<cardType>". A later item with the same key overwrites the
			// earlier one, and entries missing from a newer list are kept.
			iconMd5.put(item.getCode() + ":" + item.getCardType(), item.icon_md5);
		}
	}

	/** 应用内图标的资源名，没有时返回空串 */
	public String getLogoByCode(String bankCode) {
		if (bankCode == null) {
			return "";
		}
		// Example: bank code "XYZ" becomes resource name "ll_bank_logo_xyz".
		String name = "ll_bank_logo_" + bankCode.toLowerCase();
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		// getIdentifier returns 0 when no such drawable exists, and that case is returned as the
		// empty string.
		return id != 0 ? name : "";
	}

	public String getLogoUrlByCode(String bankCode) {
		return ConfigManager.getInstance().getServerUrl() + "banklogo/" + bankCode + ".png";
	}

	public synchronized String getIconMD5(String bankCode, String cardType) {
		String md5 = iconMd5.get(bankCode + ":" + cardType);
		return md5 == null ? "" : md5;
	}
}
