/*
 * Binder interface a client uses to ask a service to request permission and to ask whether
 * permission was granted. requestPermission carries an IVpnPermissionRequestCallback binder, so
 * the service can report back later through that callback. permissionGranted is a blocking call
 * that returns a boolean. Proxy writes the interface token and arguments under a transaction code,
 * and Stub.onTransact checks the token, decodes the arguments and calls the local implementation.
 * asInterface returns the local object when the binder lives in this process and wraps it in a
 * Proxy otherwise.
 */
package com.peltara.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVpnPermissionRequestServiceController extends IInterface {

    public static abstract class Stub extends Binder implements IVpnPermissionRequestServiceController {
        private static final String DESCRIPTOR = "com.peltara.net.IVpnPermissionRequestServiceController";
        /**
         * Codes 1 and 2 must match in Proxy and onTransact; swapping them on one side sends calls
         * to the wrong method.
         */
        static final int TRANSACTION_permissionGranted = 1;
        static final int TRANSACTION_requestPermission = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVpnPermissionRequestServiceController asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin != null && iin instanceof IVpnPermissionRequestServiceController) ?
                (IVpnPermissionRequestServiceController) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_permissionGranted:
                data.enforceInterface(DESCRIPTOR);
                boolean bool = this.permissionGranted();
                reply.writeNoException();
                // The result comes after the no-exception marker, so the Proxy reads the exception
                // status first and this int second.
                reply.writeInt(bool ? 1 : 0);
                return true;

            case TRANSACTION_requestPermission:
                data.enforceInterface(DESCRIPTOR);
                // The strong binder is wrapped back into a callback; a null binder written by the
                // Proxy becomes a null callback here.
                this.requestPermission((IVpnPermissionRequestCallback) IVpnPermissionRequestCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        static final class Proxy implements IVpnPermissionRequestServiceController {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return remote;
            }

            public final void requestPermission(IVpnPermissionRequestCallback arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing.
                    data.writeStrongBinder((arg0 != null) ? arg0.asBinder() : null);
                    this.remote.transact(TRANSACTION_requestPermission, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final boolean permissionGranted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean permissionGranted;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_permissionGranted, data, reply, 0);
                    reply.readException();
                    // Nonzero means granted; the int is read inside try, before the reply parcel
                    // is recycled.
                    permissionGranted = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return permissionGranted;
            }
        }
    }

    void requestPermission(IVpnPermissionRequestCallback callback) throws RemoteException;

    boolean permissionGranted() throws RemoteException;
}
