/*
 * Server-side half of the callback Binder: the stub registers itself under the interface's class
 * name, and onTransact sends each incoming transaction code to the matching abstract method. It
 * reads arguments in the order PaymentCallbackProxy writes them and writes the result back.
 * asInterface chooses between the local object and a new proxy, so callers in the same process
 * skip marshalling.
 */
package com.zenbevio.secure.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 客户端回调的 Binder 端：服务经由它回调 isHideLoadingScreen、startActivity、payEnd。
 * 子类实现这三个方法。
 */
public abstract class PaymentCallbackStub extends Binder implements
		IPaymentCallback {

	static final String DESCRIPTOR = IPaymentCallback.class.getName();

	public PaymentCallbackStub() {
		// Registering makes queryLocalInterface on this binder return the stub itself, which is
		// what lets asInterface avoid a proxy in-process.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * 把 IBinder 转成 IPaymentCallback，同一进程内直接返回本地对象，否则生成代理。
	 */
	public static IPaymentCallback asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IPaymentCallback) {
			return (IPaymentCallback) iin;
		}
		return new PaymentCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the framework's descriptor query without any interface check.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}

		case TRANSACTION_isHideLoadingScreen: {
			// Throws if the caller's interface token differs from DESCRIPTOR, rejecting parcels
			// built for another interface.
			data.enforceInterface(DESCRIPTOR);
			boolean result = isHideLoadingScreen();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case TRANSACTION_startActivity: {
			data.enforceInterface(DESCRIPTOR);
			String arg0 = data.readString();
			String arg1 = data.readString();
			int arg2 = data.readInt();
			// A flag of 0 means the caller passed a null Bundle.
			Bundle arg3 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			startActivity(arg0, arg1, arg2, arg3);
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_payEnd: {
			data.enforceInterface(DESCRIPTOR);
			boolean arg0 = data.readInt() != 0;
			String arg1 = data.readString();
			payEnd(arg0, arg1);
			reply.writeNoException();
			return true;
		}

		}
		// Codes not handled above go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * The proxy reads these same constants, which keeps both sides on the same numbering.
	 */
	static final int TRANSACTION_isHideLoadingScreen = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_startActivity = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_payEnd = (IBinder.FIRST_CALL_TRANSACTION + 2);
}
