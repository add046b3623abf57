/*
 * Defines a three-method Binder interface and the plumbing that carries its calls between
 * processes. A caller turns an IBinder into an EapService with Stub.asInterface and gets back
 * either the local object itself or a Proxy. The Proxy packs the interface token and the arguments
 * into a Parcel and sends it under a transaction code. On the serving side, Stub.onTransact checks
 * the token, reads the arguments back in the same order, calls the subclass's concrete method, and
 * writes an exception header followed by any result. Both sides must agree on the descriptor, the
 * three codes and the field order inside each Parcel.
 */
package com.att.csoiam.mobilekey.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross processes through the Proxy.
 */
public interface  EapService extends IInterface {

    public String loadImsi() throws RemoteException;

    public String loadChallengeResponse(String challenge) throws RemoteException;

    public void setSIMSubscriptionId(int simSubId) throws RemoteException;

    public static abstract class Stub extends Binder implements EapService{
        /**
         * Interface token that every Proxy call writes first and enforceInterface checks in
         * onTransact. It is also the key attachInterface registers the local object under, which
         * is what lets queryLocalInterface find it.
         */
        private static final String DESCRIPTOR = "com.att.csoiam.mobilekey.lib.EapService";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION: loadImsi +0, loadChallengeResponse
         * +1, setSIMSubscriptionId +2. Renumbering one side without the other would route calls to
         * the wrong method.
         */
        static final int TRANSACTION_loadImsi = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_loadChallengeResponse = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setSIMSubscriptionId = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering this object lets asInterface, in the same process, hand back this
            // instance directly instead of wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static EapService asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy around nothing.
            if ((obj == null)) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Non-null only when the binder lives in this process and was attached under
            // DESCRIPTOR; calls then reach the object without any marshalling.
            if (((iin != null)) && (iin instanceof EapService)) {
                return ((EapService) iin);
            }
            // Remote binder: every call through the returned Proxy becomes a Parcel transaction.
            return new EapService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _arg0;
            java.lang.String _result;
            switch (code) {
                // Answers the framework's interface query with the descriptor; no token check is
                // done for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_loadImsi: {
                    // Throws if the incoming Parcel does not begin with DESCRIPTOR, so a
                    // mismatched client never reaches loadImsi.
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.loadImsi();
                    // The exception header must precede the result, because the Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_loadChallengeResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    _result = this.loadChallengeResponse(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setSIMSubscriptionId: {
                    data.enforceInterface(DESCRIPTOR);
                    int simSubId = data.readInt();
                    this.setSIMSubscriptionId(simSubId);
                    // Only the header is written, since the Proxy reads nothing after
                    // readException for this call.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements EapService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String loadImsi() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call, so _reply holds the server's
                    // answer once transact returns.
                    mRemote.transact(Stub.TRANSACTION_loadImsi, _data, _reply, 0);
                    // Rethrows, on this side, any exception the server recorded in place of
                    // writeNoException.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both Parcels return to the pool in finally, even when transact or
                    // readException throws, and must not be used afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String loadChallengeResponse(String challenge) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the order in which onTransact reads them.
                    _data.writeString(challenge);
                    mRemote.transact(Stub.TRANSACTION_loadChallengeResponse, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setSIMSubscriptionId(int simSubId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(simSubId);
                    mRemote.transact(Stub.TRANSACTION_setSIMSubscriptionId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
