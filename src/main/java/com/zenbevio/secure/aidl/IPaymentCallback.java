/*
 * Callback contract a client hands to the payment service so the service can ask about the loading
 * screen, start an activity and report the payment's end.
 */
package com.zenbevio.secure.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** 供服务调用的客户端回调接口类 */
public interface IPaymentCallback extends IInterface {

	public boolean isHideLoadingScreen() throws RemoteException;

	public void startActivity(String packageName, String className,
			int iCallType, Bundle extras) throws RemoteException;

	public void payEnd(boolean isSuccess, String extraInfo)
			throws RemoteException;

}
