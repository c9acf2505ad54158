/*
 * Receives results from the two recharge background tasks, called on the main thread.
 */
package com.meldenix.ihelper2.J_recharge_online.logic;

/**
 * 在线充值异步执行回调函数
 * 
 * 
 * 
 */
public interface ChargeCallback {
	public void onChargeUrlReady(Object obj);

	
	public void onAccountLoaded(Object obj);
}
