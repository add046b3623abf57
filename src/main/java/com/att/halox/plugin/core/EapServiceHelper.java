/*
 * Wraps binding to the external EapService. bindEapService stores the listener and calls the
 * inherited bindService; onConnect keeps the service and passes it to that listener. disconnect
 * unbinds only while bindStatus is set, then clears it, so a second call just logs. Exceptions
 * from unbinding are swallowed.
 */
package com.att.halox.plugin.core;

import android.content.Context;
import android.util.Log;

import com.att.csoiam.mobilekey.lib.EapService;

/**
 * Description:EapServiceHelper.java
 */

public class EapServiceHelper extends RemoteBase {
    private EapServiceListener eapServiceListener;
    private EapService service;

    public EapServiceHelper(Context mContext) {
        this.mContext = mContext;
        myServiceConnection = new EapServiceConnection();
    }

    public void bindEapService(EapServiceListener serviceListener) {
        this.eapServiceListener = serviceListener;
        bindService();
    }

    @Override
    public void disconnect() {
        try {
            if(bindStatus){
                mContext.unbindService(myServiceConnection);
                bindStatus = false;

            }else{
                Log.e(getClass().getSimpleName(),"bindStatus is :"+bindStatus+",ignore unbindService API call!");
            }
        }catch (Exception e){
        }
    }


    /**
     * If no listener was registered or the service is null, it only logs and returns, and
     * getEapService stays null.
     */
    @Override
    public void onConnect(EapService service) {
        if(eapServiceListener == null){
            Log.e(getClass().getSimpleName(), "imsiListener is null in EapServiceHelper");
            return;
        }
        if ((service == null)) {
            Log.e(getClass().getSimpleName(), "eapService is null in EapServiceHelper");
            return;
        }
        this.service = service;
        eapServiceListener.onEapServiceBound(service);
    }

    public EapService getEapService(){
        return this.service;
    }


}
