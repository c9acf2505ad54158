/*
 * Client-side Binder proxy for IPaymentService: each method marshals its arguments into a Parcel,
 * sends them to the remote binder under a transaction code from PaymentServiceStub, and unmarshals
 * the reply. The interface token, argument order and codes must match what
 * PaymentServiceStub.onTransact reads, or the call is rejected or misread.
 * PaymentServiceStub.asInterface creates it when the binder has no local IPaymentService.
 */
package com.zenbevio.secure.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PaymentServiceProxy implements IPaymentService {

    /**
     * Binder that every transaction of this proxy is sent through.
     */
    private IBinder remote;

    PaymentServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getVersion() throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, so they go back even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(PaymentServiceStub.DESCRIPTOR);
            // Flags 0 makes this a two-way call that blocks until the service writes its reply.
            remote.transact(PaymentServiceStub.TRANSACTION_getVersion, data, reply, 0);
            // Rethrows any exception the service recorded in the reply, before the result is read.
            reply.readException();
            result = reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public String getOrderInfo(String extraInfo) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(PaymentServiceStub.DESCRIPTOR);
            data.writeString(extraInfo);
            remote.transact(PaymentServiceStub.TRANSACTION_getOrderInfo, data, reply, 0);
            reply.readException();
            result = reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public String getSign(String orderInfo) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(PaymentServiceStub.DESCRIPTOR);
            data.writeString(orderInfo);
            remote.transact(PaymentServiceStub.TRANSACTION_getSign, data, reply, 0);
            reply.readException();
            result = reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void registerCallback(IPaymentCallback callback) throws RemoteException {


        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PaymentServiceStub.DESCRIPTOR);
            // A null callback is written as a null binder; otherwise the callback's own binder is
            // written.
            data.writeStrongBinder((callback != null ? callback.asBinder() : null));
            remote.transact(PaymentServiceStub.TRANSACTION_registerCallback, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unregisterCallback(IPaymentCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PaymentServiceStub.DESCRIPTOR);
            data.writeStrongBinder((callback != null ? callback.asBinder() : null));
            remote.transact(PaymentServiceStub.TRANSACTION_unregisterCallback, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

}
