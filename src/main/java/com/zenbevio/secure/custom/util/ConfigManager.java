/*
 * Supplies payment settings through a lazily created singleton: the server base URL, which a
 * system property can override, and the key that CryptoUtil uses for card-number encryption.
 */
package com.zenbevio.secure.custom.util;

/**
 * 支付模块的配置：服务端地址与请求加密密钥。
 */
public class ConfigManager {

	/** 充值/支付服务端地址，UrlUtil 的相对路径接在其后；可由系统属性 zenbevio.server.url 指定 */
	private static final String SERVER_URL = "http://yt.pay.example/";
	public static final String SERVER_URL_PROPERTY = "zenbevio.server.url";
	/** 请求加密密钥（占位） */
	private static final String ENCRYPT_KEY = "ENCRYPT_KEY";

	private static ConfigManager instance;

	private ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public String getServerUrl() {
		// The property is read on every call, so setting it later still takes effect; without it
		// the built-in address is returned.
		return System.getProperty(SERVER_URL_PROPERTY, SERVER_URL);
	}

	public String getEncryptKey() {
		return ENCRYPT_KEY;
	}
}
