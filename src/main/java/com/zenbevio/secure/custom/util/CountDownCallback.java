/*
 * Declares the SMS countdown callbacks: a tick carrying a time in milliseconds, and a final
 * completion call.
 */
package com.zenbevio.secure.custom.util;

/** 短信倒计时回调，时间单位毫秒 */
public interface CountDownCallback {

	public void onTick(long time);

	public void onFinish();
}
