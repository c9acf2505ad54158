/*
 * Maps transaction codes to relative server paths; the codes not declared as constants are used
 * only through the map.
 */
package com.zenbevio.secure.custom.api;

import java.util.HashMap;
import java.util.Map;

/** 交易码对应的服务端相对路径 */
public class UrlUtil {

	/** 银行卡支付的交易码 */
	public static final String TRANS_BANK_LIST = "8001";
	public static final String TRANS_CARD_BIN = "8002";
	public static final String TRANS_SIGN_APPLY = "8003";
	public static final String TRANS_SEND_SMS = "8004";
	public static final String TRANS_PAY = "8005";
	public static final String TRANS_UNBIND = "8006";
	public static final String TRANS_CHECK_ID = "8007";
	public static final String TRANS_VERIFY_SMS = "8008";

	/**
	 * Filled once in the static block and only read afterwards.
	 */
	private static final Map<String, String> PATHS = new HashMap<String, String>();

	static {
		// 手机充值
		PATHS.put("2020", "ytmall/querygoods.htm");
		PATHS.put("5020", "ytmall/createorder.htm");
		PATHS.put("5030", "ytmall/consumelist.htm");
		// 银行卡支付
		PATHS.put(TRANS_BANK_LIST, "securepay/banklist.htm");
		PATHS.put(TRANS_CARD_BIN, "securepay/querycardbin.htm");
		PATHS.put(TRANS_SIGN_APPLY, "securepay/signapply.htm");
		PATHS.put(TRANS_SEND_SMS, "securepay/sendsms.htm");
		PATHS.put(TRANS_PAY, "securepay/pay.htm");
		PATHS.put(TRANS_UNBIND, "securepay/unbindcard.htm");
		PATHS.put(TRANS_CHECK_ID, "securepay/checkidcode.htm");
		PATHS.put(TRANS_VERIFY_SMS, "securepay/verifysms.htm");
	}

	/**
	 * A null code returns false without touching the map.
	 */
	public static boolean hasPath(String transcode) {
		return transcode != null && PATHS.containsKey(transcode);
	}

	public static String getPath(String transcode) {
		// Unknown codes return null; hasPath lets callers check first.
		return PATHS.get(transcode);
	}
}
