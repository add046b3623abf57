package com.peltara.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hand-written binder interface for the "com.peltara.net.IUrlListener" descriptor.
 */
public interface UrlListener2 extends IInterface {

    /**
     * Server side for the "com.peltara.net.IUrlListener" descriptor. There is no Proxy, so this
     * type only answers calls.
     */
    abstract class Stub extends Binder implements UrlListener2 {

        private static final String DESCRIPTOR = "com.peltara.net.IUrlListener";
        static final int TRANSACTION_getUserAgent = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getUserAgent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Source IP and port are read but not used.
                    data.readString();
                    data.readString();
                    String _result = this.getUserAgent();
                    reply.writeNoException();
                    // A null result is written as a null string, and the caller reads it back as
                    // null.
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

    }

    String getUserAgent();
}
