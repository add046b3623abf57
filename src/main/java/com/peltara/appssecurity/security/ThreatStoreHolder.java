/*
 * Holds one ThreatStoreDatabase built from the application obtained through Components. When the
 * holder is finalized, it gets the writable database from the store's helper and closes it.
 */
package com.peltara.appssecurity.security;

import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Holds the {@link ThreatStoreDatabase}.
 */
public final class ThreatStoreHolder {

    private static final Logger LOGGER = LoggerFactory.getLogger(ThreatStoreHolder.class);
    public final ThreatStoreDatabase store;
    public static ThreatStoreHolder instance;

    @Deprecated
    public ThreatStoreHolder() {
        store = new ThreatStoreDatabase(Components.from(AndroidComponent.class).application());
    }

    @Override
    public final void finalize() {
        store.helper.getWritableDatabase().close();
    }

}
