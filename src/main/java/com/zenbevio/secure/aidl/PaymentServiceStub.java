/*
 * Server-side Binder base for IPaymentService: a service subclasses it and implements the
 * interface methods, while onTransact decodes each incoming transaction, calls the matching method
 * and writes the result back. asInterface gives callers either the local object or a
 * PaymentServiceProxy. The transaction codes at the end are shared with the proxy.
 */
package com.zenbevio.secure.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PaymentServiceStub extends Binder implements
		IPaymentService {

	/**
	 * Interface token written by the proxy and checked by enforceInterface; it is the fully
	 * qualified name of IPaymentService.
	 */
	static final String DESCRIPTOR = IPaymentService.class.getName();

	public PaymentServiceStub() {
		// Registering this object under DESCRIPTOR lets queryLocalInterface return it, so
		// same-process callers skip parceling.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an IPaymentService interface, generating a
	 * proxy if needed.
	 */
	public static IPaymentService asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IPaymentService))) {
			return ((IPaymentService) iin);
		}
		return new PaymentServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}

		case TRANSACTION_getVersion: {
			// Rejects the call unless the parcel starts with DESCRIPTOR; arguments are then read
			// in the order the proxy wrote them.
			data.enforceInterface(DESCRIPTOR);
			String result = getVersion();
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}

		case TRANSACTION_getOrderInfo: {
			data.enforceInterface(DESCRIPTOR);
			String arg0 = data.readString();
			String result = getOrderInfo(arg0);
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}

		case TRANSACTION_getSign: {
			data.enforceInterface(DESCRIPTOR);
			String arg0 = data.readString();
			String result = getSign(arg0);
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}

		case TRANSACTION_registerCallback: {
			data.enforceInterface(DESCRIPTOR);
			IPaymentCallback arg0 = PaymentCallbackStub
					.asInterface(data.readStrongBinder());
			registerCallback(arg0);
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_unregisterCallback: {
			data.enforceInterface(DESCRIPTOR);
			IPaymentCallback arg0 = PaymentCallbackStub
					.asInterface(data.readStrongBinder());
			unregisterCallback(arg0);
			reply.writeNoException();
			return true;
		}

		}
		// Codes not handled above go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * Codes count up from FIRST_CALL_TRANSACTION, e.g. getSign is FIRST_CALL_TRANSACTION + 2; the
	 * proxy sends these same constants.
	 */
	static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_getOrderInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_getSign = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 4);
}
