/*
 * Service that, once started with a target package and class name, starts that monitor service and
 * binds to it through a MonitorServiceConnection that passes this service's own component. After
 * the monitor connects, a ConnectionEvents subscription stops the monitor when a true value
 * arrives. Binding to this service sets ConnectionStatusHolder to Connected and returns a
 * UrlListener2 stub; unbinding sets it to Disconnected, releases the monitor and stops the
 * service. The service also stops itself if the monitor disconnects.
 */
package com.peltara.net;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.functions.Action1;

/**
 * This service connects to a monitor service identified by a class and package name passed in as
 * extras through the {@code startService} intent, using a {@link MonitorServiceConnection}. It
 * stops when the monitor service disconnects or when its client unbinds from it in
 * {@link #onUnbind(Intent)}.
 */
public class UrlListenerService extends Service {

    public static final String CLASS_NAME_EXTRA_KEY = "class_name_extra";
    public static final String PACKAGE_NAME_EXTRA_KEY = "package_name_extra";
    public static final String MONITORED_PACKAGES_EXTRA_KEY = "monitored_packages_extra";
    public static final String EXCLUDED_PACKAGES_EXTRA_KEY = "excluded_packages_extra";
    private final Logger logger = LoggerFactory.getLogger(UrlListenerService.class);
    private VpnPermissionServiceConnection permissionService;
    private MonitorServiceConnection monitorConnection;
    /**
     * packageName and className keep the first non-empty values received, so later intents cannot
     * change the monitor target.
     */
    private String packageName;
    private String className;
    /**
     * Set when a start-and-bind is issued and cleared by connectedCallback, so repeated start
     * commands don't bind again while a bind is pending.
     */
    private boolean bindingStarted;
    private Subscription subscription;

    @Override
    public IBinder onBind(Intent intent) {
        ConnectionStatusHolder.setState(ConnectionStatusHolder.ConnectionState.Connected);
        return new UrlListener2.Stub() {
            @Override
            public String getUserAgent() {
                // Every getUserAgent call gets the same fixed value, whoever the caller is.
                return "";
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            permissionService = new VpnPermissionServiceConnection(this);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("Signature check exception binding vpn permission service", e);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ConnectionEvents subscription so its handler is no longer called.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Non-null only if onUnbind has not already unbound and cleared it; unbindService throws
        // for a connection that isn't registered, so a failure is only logged.
        if (monitorConnection != null) {
            try {
                unbindService(monitorConnection);
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ((flags & START_FLAG_REDELIVERY) != 0) {
            logger.warn("Restarting likely due to a crash.");
        }

        // The intent is read only when no name is stored yet; because of START_REDELIVER_INTENT, a
        // restarted service gets the same intent again.
        packageName =
            TextUtils.isEmpty(packageName) ? intent.getStringExtra(PACKAGE_NAME_EXTRA_KEY) :
                packageName;

        className =
            TextUtils.isEmpty(className) ? intent.getStringExtra(CLASS_NAME_EXTRA_KEY) : className;

        // If either name is missing, the start command throws instead of binding to an unknown
        // target.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            throw new IllegalStateException("Monitor service config not set.");
        }

        // An existing connection means a bind is pending or active, so the new intent's package
        // lists are ignored.
        if (monitorConnection != null) {
            logger.warn("Service already connected, returning.");
            return START_REDELIVER_INTENT;
        }

        String[] monitoredPackages = intent.getStringArrayExtra(MONITORED_PACKAGES_EXTRA_KEY);
        String[] excludedPackages = intent.getStringArrayExtra(EXCLUDED_PACKAGES_EXTRA_KEY);

        MonitorServiceConnection.Config monitorConfig = new MonitorServiceConnection.Config();
        // Start monitoring once connected instead of stopping the monitor.
        monitorConfig.stopOnConnect = false;

        // When an extra is absent, Config's empty array stays in place, so the connection never
        // gets a null list.
        if (monitoredPackages != null) {
            monitorConfig.monitoredPackages = Arrays.copyOf(monitoredPackages, monitoredPackages.length);
        }

        if (excludedPackages != null) {
            monitorConfig.excludedPackages = Arrays.copyOf(excludedPackages, excludedPackages.length);
        }

        // A non-null component makes MonitorServiceConnection call startMonitorWithComponent
        // instead of startMonitor.
        monitorConfig.componentName = new ComponentName(getPackageName(), UrlListenerService.class.getName());
        monitorConfig.onConnected = connectedCallback;
        monitorConfig.onDisconnected = disconnectedCallback;

        monitorConnection =
            new MonitorServiceConnection(monitorConfig.stopOnConnect, monitorConfig.monitoredPackages,
                monitorConfig.excludedPackages, monitorConfig.componentName, monitorConfig.onConnected,
                monitorConfig.onDisconnected);

        // Only the first start command since the last successful connect starts and binds the
        // monitor.
        if (!bindingStarted) {
            bindingStarted = true;

            // Start the monitor service, then bind to it.
            ComponentName config = new ComponentName(packageName, className);
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(config);

            try {
                // A SecurityException kills this whole process; an IllegalStateException is logged
                // and the bind still goes ahead.
                startService(serviceIntent);
            } catch (SecurityException e) {
                // Not allowed to start the monitor service: kill this process.
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (IllegalStateException e) {
                logger.error("Failed to start the service {}", className, e);
            }

            Intent bindIntent = new Intent();
            bindIntent.setClassName(packageName, className);

            // With flags 0 the bind does not create the monitor service itself, which is why
            // startService runs first.
            bindService(bindIntent, monitorConnection, 0);
        }

        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clients see Disconnected before the service stops and releases the monitor.
        ConnectionStatusHolder.setState(ConnectionStatusHolder.ConnectionState.Disconnected);
        // Don't live after a client unbinds from us.
        stopSelf();

        // Cleared after unbinding so onDestroy does not unbind a second time.
        if (monitorConnection != null) {
            unbindService(monitorConnection);
            monitorConnection = null;
        }
        return super.onUnbind(intent);
    }

    private final Runnable connectedCallback = new Runnable() {
        @Override
        public void run() {
            // Lets a later start command bind again once this connection has been cleared.
            bindingStarted = false;
            subscription = ConnectionEvents.asObservable().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean disconnected) {
                    // The monitor is stopped only for a true value while a connection exists;
                    // clearing controller afterwards makes any repeat event do nothing.
                    if (disconnected && monitorConnection != null) {
                        MonitorServiceConnection connection = monitorConnection;
                        if (connection.controller != null) {
                            try {
                                connection.controller.stopMonitor();
                                connection.controller = null;
                            } catch (RemoteException e) {
                                connection.logger.error("Couldn't disconnect and stop monitor service.", e);
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    logger.error("Error finishing observable :{}", throwable.getMessage());
                }
            });
        }
    };

    private final Runnable disconnectedCallback = new Runnable() {
        @Override
        public void run() {
            if (subscription != null) {
                // Drops the ConnectionEvents handler before the service stops itself.
                subscription.unsubscribe();
            }
            // Stop when the monitor service disconnects.
            stopSelf();
        }
    };
}
