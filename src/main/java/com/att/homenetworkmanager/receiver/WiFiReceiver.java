/*
 * Android broadcast receiver whose onReceive reads each delivered intent's action string and tests
 * it for equality with WifiManager.NETWORK_STATE_CHANGED_ACTION.
 */
package com.att.homenetworkmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class WiFiReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
				
		String action = intent.getAction();
		action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION);
				
	}
	
}
