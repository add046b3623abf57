package com.peltara.net;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides means for creating and monitoring a connection to a service that implements the {@link
 * MonitorServiceController} interface.
 * <p>
 * Once connected it either stops the monitor or starts it with the provided monitored and excluded
 * package lists, and runs the provided callbacks on connection and disconnection.
 */
public class MonitorServiceConnection implements ServiceConnection {

    /**
     * Package-private so UrlListenerService can log through this connection's logger.
     */
    final Logger logger = LoggerFactory.getLogger(MonitorServiceConnection.class);

    private final String[] monitoredPackages;
    private final String[] excludedPackages;
    private final Runnable onConnected;
    private final Runnable onDisconnected;
    private final boolean stopOnConnect;
    private final ComponentName componentName;

    /**
     * Package-private and mutable, because UrlListenerService clears it after stopMonitor so that
     * a later connect is handled again.
     */
    MonitorServiceController controller;

    /**
     * Get and instance configured with the provided packages.
     *
     * @param monitoredPackages Packages to add
     * @param excludedPackages Packages not to add
     * @param onConnected is run (on the main thread) once the service is actually connected.
     * @param onDisconnected is run (on the main thread) once the service is disconnected.
     */
    public MonitorServiceConnection(boolean stopOnConnect, String[] monitoredPackages,
        String[] excludedPackages, ComponentName componentName, Runnable onConnected, Runnable onDisconnected) {
        this.stopOnConnect = stopOnConnect;
        this.monitoredPackages = monitoredPackages;
        this.excludedPackages = excludedPackages;
        this.componentName = componentName;
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder binder) {
        logger.debug("In onServiceConnected component [{}].", name);
        // A connect that arrives while a controller is held is ignored, so the monitor is started
        // at most once per controller.
        if (controller != null) {
            return;
        }

        controller = MonitorServiceController.Stub.asInterface(binder);

        try {
            // Stop mode skips starting and also skips onConnected.
            if (stopOnConnect) {
                controller.stopMonitor();
                return;
            }

            if (componentName != null) {
                controller.startMonitorWithComponent(monitoredPackages, excludedPackages, componentName);
            } else {
                controller.startMonitor(monitoredPackages, excludedPackages);
            }

            if (onConnected != null) {
                onConnected.run();
            }
        } catch (RemoteException e) {
            // After a remote failure onConnected is not run, but the controller stays set, so
            // later connects are ignored until a disconnect.
            logger.error("Couldn't call through to monitor service controller.", e);
        }
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        logger.debug("In onServiceDisconnected component [{}]", name);

        if (onDisconnected != null) {
            onDisconnected.run();
        }

        // Cleared after the callback, so onDisconnected still runs while the old controller is
        // held.
        controller = null;
    }

    public final static class Config {
        String[] monitoredPackages;
        String[] excludedPackages;
        Runnable onConnected;
        Runnable onDisconnected;
        ComponentName componentName;
        boolean stopOnConnect;

        public Config() {
            // Empty arrays rather than null, so an unset list is sent as empty.
            this.monitoredPackages = new String[0];
            this.excludedPackages = new String[0];
        }
    }
}
