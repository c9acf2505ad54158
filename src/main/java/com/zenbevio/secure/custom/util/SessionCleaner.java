/*
 * Clears the current payment's session data by delegating to BaseActivity.clearSession.
 */
package com.zenbevio.secure.custom.util;

import com.zenbevio.secure.custom.common.BaseActivity;

/** 支付结束后清除本次支付的会话数据 */
public class SessionCleaner {

	public static void clear() {
		BaseActivity.clearSession();
	}
}
