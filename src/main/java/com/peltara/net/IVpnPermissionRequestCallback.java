/*
 * Binder interface with one call, onPermissionGranted, that lets another process report a boolean
 * permission result. Proxy packs the call into a parcel holding the interface token and an int.
 * Stub.onTransact checks the token, turns the int back into a boolean and calls the local
 * implementation. asInterface chooses between the two: a binder from the same process comes back
 * as the local object, and any other binder is wrapped in a Proxy.
 */
package com.peltara.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVpnPermissionRequestCallback extends IInterface {

    public static abstract class Stub extends Binder implements IVpnPermissionRequestCallback {
        private static final String DESCRIPTOR = "com.peltara.net.IVpnPermissionRequestCallback";
        /**
         * Proxy and onTransact must use the same transaction code.
         */
        static final int TRANSACTION_onPermissionGranted = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object directly when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IVpnPermissionRequestCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin != null && iin instanceof IVpnPermissionRequestCallback) ? (IVpnPermissionRequestCallback) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onPermissionGranted:
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int means true, which matches the Proxy's 1/0 encoding.
                this.onPermissionGranted((data.readInt() != 0));
                reply.writeNoException();
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        static final class Proxy implements IVpnPermissionRequestCallback {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return remote;
            }

            public final void onPermissionGranted(boolean _arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(_arg0 ? 1 : 0);
                    this.remote.transact(TRANSACTION_onPermissionGranted, _data, _reply, 0);
                    // If the remote side wrote an exception instead of writeNoException, it is
                    // rethrown here in the caller.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool and go back to it here, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onPermissionGranted(boolean granted) throws RemoteException;
}
