/*
 * Binds to an external EAP service by action and package, turns the raw binder into an EapService
 * through its AIDL stub, and passes it to the subclass's onConnect. Subclasses must set mContext
 * and myServiceConnection before calling bindService.
 */
package com.att.halox.plugin.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.att.csoiam.mobilekey.lib.EapService;

public abstract class RemoteBase {

    protected Context mContext;
    protected EapServiceConnection myServiceConnection;
    protected boolean bindStatus;

    protected void bindService() {
        Intent intent = new Intent();
        intent.setAction("com.att.csoiam.eap.service");
        //the service is bound explicitly by its package
        intent.setPackage("com.att.csoiam.mobilekey");
        // Records whether Android accepted the bind request. When it is false, onServiceConnected
        // is not called.
        bindStatus = mContext.bindService(intent, myServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public abstract void onConnect(EapService eAPService);

    public abstract void disconnect();

    class EapServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EapService eAPService = EapService.Stub.asInterface(service);
            onConnect(eAPService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
