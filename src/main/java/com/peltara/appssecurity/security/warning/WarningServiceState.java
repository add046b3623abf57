/*
 * Mutable holder for WarningService's pending warnings and the NotificationProvider used to show
 * the warning screen. The no-argument constructor looks the provider up from
 * AppsSecurityComponent; the other constructor takes it directly. pendingWarnings is public and
 * not final because the service replaces the list after flushing it.
 */
package com.peltara.appssecurity.security.warning;

import com.peltara.appssecurity.providers.NotificationProvider;
import com.peltara.appssecurity.security.AppsSecurityComponent;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;

/**
 * Holder class for state of the {@link WarningService}.
 */
@SuppressWarnings({ "fb-contrib:LII_LIST_INDEXED_ITERATING", "squid:S1188" })
public final class WarningServiceState {
    public ArrayList<WarningData> pendingWarnings = new ArrayList<>();
    public final NotificationProvider notificationProvider;

    public static final Logger LOGGER = LoggerFactory.getLogger(WarningServiceState.class);


    public WarningServiceState() {
        this(Components.from(AppsSecurityComponent.class).notificationProvider());
    }

    public WarningServiceState(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }
}
