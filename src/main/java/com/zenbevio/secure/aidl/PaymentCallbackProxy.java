/*
 * Client-side half of the callback Binder: each method packs its arguments into a Parcel, sends it
 * to the remote PaymentCallbackStub with a blocking transact, and unpacks the reply. The write
 * order and the transaction codes must stay in step with what the stub's onTransact reads, or the
 * other side decodes the wrong values.
 */
package com.zenbevio.secure.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 回调的服务端代理：按 PaymentCallbackStub 读取的顺序写入参数，同步 transact。
 */
class PaymentCallbackProxy implements IPaymentCallback {

	private IBinder remote;

	PaymentCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public boolean isHideLoadingScreen() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result;
		try {
			data.writeInterfaceToken(PaymentCallbackStub.DESCRIPTOR);
			remote.transact(PaymentCallbackStub.TRANSACTION_isHideLoadingScreen, data, reply, 0);
			// Rethrows an exception the stub wrote in place of writeNoException; it must come
			// before the result int is read.
			reply.readException();
			result = reply.readInt() != 0;
		} finally {
			// Parcels come from a shared pool and are recycled even when transact throws.
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public void startActivity(String packageName, String className,
			int iCallType, Bundle extras) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(PaymentCallbackStub.DESCRIPTOR);
			data.writeString(packageName);
			data.writeString(className);
			data.writeInt(iCallType);
			// A 1/0 flag says whether a Bundle follows, so the stub can rebuild a null as null.
			if (extras != null) {
				data.writeInt(1);
				extras.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(PaymentCallbackStub.TRANSACTION_startActivity, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void payEnd(boolean isSuccess, String extraInfo) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(PaymentCallbackStub.DESCRIPTOR);
			// Booleans travel as ints: 1 for true, 0 for false.
			data.writeInt(isSuccess ? 1 : 0);
			data.writeString(extraInfo);
			remote.transact(PaymentCallbackStub.TRANSACTION_payEnd, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
