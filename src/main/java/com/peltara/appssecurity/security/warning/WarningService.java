/*
 * Job service that gathers warnings and feeds them into the shared WarningThreatQueue, opening the
 * warning screen whenever that queue holds events. An intent can park one warning as pending,
 * flush all pending warnings into the queue, or enqueue a single warning right away. Pending
 * warnings are kept in per-instance state created in onCreate. onDestroy moves any leftovers to a
 * static list, which the next onCreate takes over, so they carry over between service instances in
 * the same process.
 */
package com.peltara.appssecurity.security.warning;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.LookoutJobIntentService;

import com.peltara.appssecurity.providers.NotificationProvider;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;

/**
 * A worker service that queues threats to show at the appropriate time.
 *
 */
@SuppressWarnings({ "squid:MaximumInheritanceDepth", "squid:S2160"})
public class WarningService extends LookoutJobIntentService {

    public static final Logger LOGGER = LoggerFactory.getLogger(WarningService.class);

    public WarningServiceState warningState;

    // Holds warnings only between one instance's onDestroy and the next instance's onCreate.
    private static final ArrayList<WarningData> RETAINED_WARNINGS = new ArrayList<>();

    /**
     * Handle work storing or acting on queued data of WarningData type.
     *
     * @param intent of AppsSecurity type Warning Notification
     */
    @Override
    public final void onHandleWork(Intent intent) {
        WarningServiceState state = warningState;
        // Intents that are null or have no extras are ignored.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        WarningThreatQueue queue = WarningThreatQueue.getInstance();

        // pending_warning is checked first and returns at once. show_warning returns only when it
        // is true and warnings are pending; otherwise a warning_data extra is still handled.
        if (extras.containsKey("pending_warning")) {
            WarningData warningData = (WarningData) extras.get("pending_warning");
            state.pendingWarnings.add(warningData);

            return;
        }

        NotificationProvider notificationProvider;
        if (extras.containsKey("show_warning") &&
                extras.getBoolean("show_warning") && !state.pendingWarnings.isEmpty()) {
            queue.addListEvent(state.pendingWarnings);
            // A new list replaces the flushed one, so the same warnings are not queued a second
            // time.
            state.pendingWarnings = new ArrayList<>();
            if (queue.hasPendingEvents()) {
                notificationProvider = state.notificationProvider;
                // Without a provider no screen is shown, but the warnings stay in the queue.
                if (notificationProvider == null) {
                    return;
                }
                notificationProvider.showWarningScreen(
                    Components.from(AndroidComponent.class).application()
                );
            }
            return;
        }

        if (extras.containsKey("warning_data")) {
            queue.addEvent((WarningData) extras.get("warning_data"));
            if (queue.hasPendingEvents()) {
                notificationProvider = state.notificationProvider;
                if (notificationProvider == null) {
                    return;
                }
                notificationProvider.showWarningScreen(
                    Components.from(AndroidComponent.class).application()
                );
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("squid:S2696")
    public final void onCreate() {
        super.onCreate();
        // The new state adopts the warnings left by the previous instance. The static list is then
        // cleared so that those warnings are taken over only once.
        warningState = new WarningServiceState();
        warningState.pendingWarnings.addAll(RETAINED_WARNINGS);
        RETAINED_WARNINGS.clear();
    }

    /**
     * Called on destroy for the lifetime of the service.
     */
    @Override
    public final void onDestroy() {
        WarningServiceState state = warningState;
        if (!state.pendingWarnings.isEmpty()) {
            WarningServiceState.LOGGER.warn("Should not destroy with remaining items: " + state.pendingWarnings);
        }
        // Warnings still pending at this point are logged and kept for the next service instance.
        RETAINED_WARNINGS.addAll(state.pendingWarnings);
        state.pendingWarnings = null;
        this.warningState = null;
        super.onDestroy();
    }
}
