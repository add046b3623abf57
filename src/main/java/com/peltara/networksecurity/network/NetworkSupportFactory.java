/*
 * Creates a NetworkSupport for the stored context only on Lollipop and above and returns null on
 * earlier versions. The version check goes through AndroidVersionUtils, which the two-argument
 * constructor lets callers supply.
 */
package com.peltara.networksecurity.network;

import android.content.Context;

import com.peltara.androidcommons.util.AndroidVersionUtils;

/**
 * Network support factory class to wrap network support creation and handle android versioning
 */
public final class NetworkSupportFactory {
    public final AndroidVersionUtils versionUtils;
    public final Context context;

    public NetworkSupportFactory(Context inContext) {
        this(inContext, new AndroidVersionUtils());
    }

    public NetworkSupportFactory(Context inContext, AndroidVersionUtils inAndroidVersionUtils) {
        versionUtils = inAndroidVersionUtils;
        context = inContext;
    }

    public final NetworkSupport createNetworkSupport() {
        return versionUtils.isPreLollipop() ? null : new NetworkSupport(context);
    }
}
