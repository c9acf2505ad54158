/*
 * Remote payment service contract: clients fetch a version, order info and a signature for order
 * info, and register or unregister an IPaymentCallback for calls back.
 */
package com.zenbevio.secure.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 远程服务的接口类
 * 
 */
public interface IPaymentService extends IInterface {

	public String getVersion() throws RemoteException;

	public String getOrderInfo(String extraInfo) throws RemoteException;

	public String getSign(String orderInfo) throws RemoteException;

	public void registerCallback(IPaymentCallback callback)
			throws RemoteException;

	public void unregisterCallback(IPaymentCallback callback)
			throws RemoteException;

}
