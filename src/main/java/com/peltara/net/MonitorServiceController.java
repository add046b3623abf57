/*
 * Binder interface for starting and stopping a monitor service in another process. startMonitor
 * sends monitored and excluded package arrays, startMonitorWithComponent also sends an optional
 * ComponentName, and stopMonitor sends nothing. Proxy writes the interface token and arguments
 * under the codes REPLY, REPLY_AND_FINISHED and REPLY_AND_AWAIT_REPLY. Stub.onTransact reads them
 * back in the same order and calls the local implementation. asInterface returns a same-process
 * implementation directly and wraps any other binder in a Proxy.
 */
package com.peltara.net;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hand-written binder interface to the monitor service controller.
 */
public interface MonitorServiceController extends IInterface {

    abstract class Stub extends Binder implements MonitorServiceController {
        public static MonitorServiceController asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This descriptor string must stay identical to the one in onTransact and in every
            // Proxy method, or enforceInterface rejects calls and the local lookup misses.
            IInterface iin = obj.queryLocalInterface("com.peltara.net.IMonitorServiceController");
            if (iin != null && iin instanceof MonitorServiceController) {
                return (MonitorServiceController)iin;
            }
            return new Proxy(obj);
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.peltara.net.IMonitorServiceController");
                return true;
            }
            // REPLY carries startMonitorWithComponent, and its arguments are read in the order the
            // Proxy wrote them: monitored array, excluded array, then a presence flag.
            case REPLY: {
                data.enforceInterface("com.peltara.net.IMonitorServiceController");
                // A flag of 0 means no ComponentName follows, giving null; 1 means the component's
                // parcel data comes after the flag.
                this.startMonitorWithComponent(data.createStringArray(), data.createStringArray(), data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
            // REPLY_AND_FINISHED maps to startMonitor and carries only the two string arrays.
            case REPLY_AND_FINISHED: {
                data.enforceInterface("com.peltara.net.IMonitorServiceController");
                this.startMonitor(data.createStringArray(), data.createStringArray());
                reply.writeNoException();
                return true;
            }
            // REPLY_AND_AWAIT_REPLY maps to stopMonitor and carries nothing beyond the token.
            case REPLY_AND_AWAIT_REPLY: {
                data.enforceInterface("com.peltara.net.IMonitorServiceController");
                this.stopMonitor();
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    void startMonitor(String[] monitorPackages, String[] whitelistPackages) throws android.os.RemoteException;

    void startMonitorWithComponent(String[] monitorPackages, String[] whitelistPackages, ComponentName hackyEventHelperIntentComponent) throws android.os.RemoteException;

    void stopMonitor() throws android.os.RemoteException;

    /**
     * The three codes are consecutive from FIRST_CALL_TRANSACTION; Proxy and Stub must pair each
     * method with the same code.
     */
    int REPLY = (IBinder.FIRST_CALL_TRANSACTION + 0);
    int REPLY_AND_FINISHED = (IBinder.FIRST_CALL_TRANSACTION + 1);
    int REPLY_AND_AWAIT_REPLY = (IBinder.FIRST_CALL_TRANSACTION + 2);

    static class Proxy implements MonitorServiceController {
        private android.os.IBinder remote;
        Proxy(android.os.IBinder remote) {
            this.remote = remote;
        }

        @Override public IBinder asBinder() {
            return remote;
        }

        @Override public void startMonitor(String[] monitorPackages, String[] whitelistPackages) throws android.os.RemoteException {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                data.writeInterfaceToken("com.peltara.net.IMonitorServiceController");
                data.writeStringArray(monitorPackages);
                data.writeStringArray(whitelistPackages);
                // Flags 0 makes the call blocking, so transact waits for the remote method to
                // return and readException can rethrow its failure.
                remote.transact(REPLY_AND_FINISHED, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override public void startMonitorWithComponent(String[] monitorPackages, String[] whitelistPackages, ComponentName hackyEventHelperIntentComponent) throws android.os.RemoteException {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                data.writeInterfaceToken("com.peltara.net.IMonitorServiceController");
                data.writeStringArray(monitorPackages);
                data.writeStringArray(whitelistPackages);
                // Writes 1 followed by the component, or only 0 for null, matching the flag the
                // Stub reads.
                if ((hackyEventHelperIntentComponent != null)) {
                    data.writeInt(1);
                    hackyEventHelperIntentComponent.writeToParcel(data, 0);
                }
                else {
                    data.writeInt(0);
                }
                remote.transact(REPLY, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override public void stopMonitor() throws android.os.RemoteException {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                data.writeInterfaceToken("com.peltara.net.IMonitorServiceController");
                remote.transact(REPLY_AND_AWAIT_REPLY, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
