package com.peltara.acquisition.gate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltara.androidcommons.util.SystemUtils;

import java.util.Set;

/***
 *
 * Can call open() and close() on the specified ConditionGate in response to changes that
 * happen with the ConnectivityManager.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ConditionGate mGate;
    public final Set<Integer> mValidTypes;
    public final NetworkTypeGate mAcquisitionGate;
    public final ConnectivityManager mConnectivityManager;

    public void update() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            int type = info.getType();
            // The quota delegate is selected for any connected type, even one outside mValidTypes.
            // mGate alone decides whether that type is permitted.
            mAcquisitionGate.selectDelegate(type);
            if (mValidTypes.contains(type)) {
                mGate.open();
            }
            else {
                mGate.close();
            }
        }
        else {
            // clear selected quota
            synchronized (mAcquisitionGate.mActiveDelegateLock) {
                // Clearing under the NetworkTypeGate lock means tryConsume() sees either the old
                // delegate or null. A null delegate closes the quota gate.
                mAcquisitionGate.delegate = null;
                mAcquisitionGate.refresh();
            }
            mGate.close();
        }
    }

    public ConnectivityReceiver(Context context, ConditionGate gate, Set<Integer> validTypes, NetworkTypeGate acquisitionGate) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mGate = gate;
        mValidTypes = validTypes;
        mAcquisitionGate = acquisitionGate;
    }

    /***
     * Adds this as a broadcast receiver and calls update() to synchronize state.
     * @param context
     */
    public void register(Context context) {
        IntentFilter connectivityIntents = new IntentFilter();
        connectivityIntents.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        SystemUtils.getInstance().registerReceiver(context, this, connectivityIntents);
        // Sync with the current network right away instead of waiting for the next broadcast.
        update();
    }

    /**
     * Every connectivity broadcast re-reads the active network. The intent contents are not used.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        update();
    }
}
