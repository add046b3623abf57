/*
 * Runs the app's long-lived Android service and turns each request sent to it into one action
 * chosen by the intent's action string. Callers use the companion functions, which build an intent
 * with an action and extras and start the service with it. onStartCommand then does one of five
 * things: dismisses notifications, posts a router, state or permission notification, or stops the
 * service. An intent with no known action instead moves the service to the foreground and enables
 * the shared Service object. Notification tap targets come from the open get...PendingIntent
 * methods, which return null here and which a subclass can override.
 */
package com.norlalia.hybridlink.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.norlalia.hybridlink.R
import com.norlalia.hybridlink.Service
import com.norlalia.hybridlink.ServiceAlertState
import com.norlalia.hybridlink.config.ServiceClassCheckFailedException
import com.norlalia.hybridlink.gateway.RouterMessage
import com.norlalia.hybridlink.logging.HLog

/**
 * These action strings and extra keys are the contract between the companion functions, which set
 * them on intents, and onStartCommand, which reads them back, so sender and receiver must use the
 * same value.
 */
private const val STOP_INTENT_ACTION = "com.norlalia.hybridlink.service.service_stop"
private const val DISMISS_NOTIFICATIONS_ACTION = "com.norlalia.hybridlink.service.dismiss_notifications"
private const val SEND_NOTIFICATION_ROUTER_ALERT_INTENT_ACTION = "com.norlalia.hybridlink.service.service_send_router_notification"
private const val SEND_NOT_GRANTED_PERMISSION_NOTIFICATION_INTENT_ACTION = "com.norlalia.hybridlink.service.service_send_not_granted_permission_notification"
private const val SEND_NOTIFICATION_SERVICE_ALERT_INTENT_ACTION = "com.norlalia.hybridlink.service.service_send_service_alert_notification"
private const val DISMISS_NOTIFICATION_ID_KEY = "dismiss_notification_id_key"
private const val SEND_NOTIFICATION_SHORT_MESSAGE_KEY = "service_send_notification_short_message_key"
private const val SEND_NOTIFICATION_LONG_MESSAGE_KEY = "service_send_notification_long_message_key"
private const val SEND_NOTIFICATION_SERVICE_ALERT_TYPE_KEY = "service_send_notification_service_alert_type_key"

open class HybridLinkService: android.app.Service() {

    /**
     * Resolved on first use, once the Android service has a context to pass to getInstance;
     * onDestroy calls onServiceDestroy on the same object.
     */
    private val service: Service by lazy {
        Service.getInstance(this)
    }
    /**
     * Lazy so getSystemService runs only after the service's base context is attached, not while
     * the object is being constructed.
     */
    private val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Each known action returns before handleServiceStart, so notification and dismiss requests
     * never enable the service; only an intent with no action or an unknown one, such as the one
     * built by start, reaches it. The stop action returns START_NOT_STICKY so the system does not
     * recreate the stopped service, while every other path returns START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        HLog.d("OnStartCommand " + intent?.action)
        when(intent?.action) {
            DISMISS_NOTIFICATIONS_ACTION -> {
                // -1 is the value read when the sender put no id, and dismissLocalNotifications
                // treats it as cancel all.
                val notificationId = intent.getIntExtra(DISMISS_NOTIFICATION_ID_KEY, -1)
                dismissLocalNotifications(notificationId)
                return START_STICKY
            }
            SEND_NOTIFICATION_ROUTER_ALERT_INTENT_ACTION -> {
                showRouterAlertNotification(intent)
                return START_STICKY
            }
            SEND_NOTIFICATION_SERVICE_ALERT_INTENT_ACTION -> {
                showServiceAlertNotification(intent)
                return START_STICKY
            }
            SEND_NOT_GRANTED_PERMISSION_NOTIFICATION_INTENT_ACTION -> {
                showNotGrantedPermissionsNotification()
                return START_STICKY
            }
            STOP_INTENT_ACTION -> {
                HLog.d("Hybrid Link service shutting down")
                stopService()
                return START_NOT_STICKY
            }
            else -> { } // ignore empty and other actions
        }
        handleServiceStart()
        return START_STICKY
    }

    private fun handleServiceStart() {
        // A disabled service only answers a pending foreground start and removes its notification
        // again. service.enable is not called.
        if (!service.isServiceEnabled) {
            // A service launched with startForegroundService on Oreo and later must call
            // startForeground promptly; calling it and then removing the notification at once
            // meets that rule without keeping the service in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceNotification.createServiceChannel(this, notificationManager)
                try {
                    startForeground(100, ServiceNotification.createServiceNotification(this, getPendingIntent()))
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } catch (e: RuntimeException) {
                    HLog.e("Foreground start not allowed. $e")
                }
            }
            return
        }

        // ForegroundServiceStartNotAllowedException exists only from Android 12 (S), so the catch
        // is limited to those versions and earlier versions call startInForeground unwrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                startInForeground()
            } catch (e: ForegroundServiceStartNotAllowedException) {
                HLog.e("Foreground start not allowed $e")
            }
        } else {
            startInForeground()
        }
    }

    /**
     * The alert name carried by the intent is turned back into a ServiceAlertState; a missing
     * extra, or a name that fromNotificationName does not match, posts nothing.
     */
    private fun showServiceAlertNotification(intent: Intent) {
        intent.getStringExtra(SEND_NOTIFICATION_SERVICE_ALERT_TYPE_KEY)?.let { serviceType ->
            ServiceAlertState.fromNotificationName(serviceType)?.let {
                showStateNotification(it)
            }
        }
    }

    /**
     * A missing short message posts nothing; a missing long message becomes an empty string, which
     * is still passed on to getMessagePendingIntent.
     */
    private fun showRouterAlertNotification(intent: Intent) {
        val shortMessage: String? = intent.getStringExtra(SEND_NOTIFICATION_SHORT_MESSAGE_KEY)
        shortMessage?.let {
            val longMessage: String = intent.getStringExtra(SEND_NOTIFICATION_LONG_MESSAGE_KEY) ?: ""
            showRouterNotification(shortMessage, longMessage)
        }
    }

    /**
     * The tap target is getNotGrantedPermissionsPendingIntent, replacing the getPendingIntent
     * default that showNotification would otherwise use.
     */
    private fun showNotGrantedPermissionsNotification() {
        val title = applicationContext.getString(R.string.not_granted_permissions_notification_title)
        val desc = applicationContext.getString(R.string.not_granted_permissions_notification_desc)
        showNotification(title, desc, getNotGrantedPermissionsPendingIntent())
    }

    /*
     * ServiceLifeCycle
     */

    /** not using binder */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Service.onServiceDestroy runs before the platform teardown in super.onDestroy.
     */
    override fun onDestroy() {
        service.onServiceDestroy()
        super.onDestroy()
    }

    /**
     * If startForeground throws, the failure is logged and service.enable still runs, so the
     * service can end up enabled without a foreground notification.
     */
    private fun startInForeground() {
        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceNotification.createServiceChannel(this, notificationManager)
        }
        // Generate the notification
        try {
            // ID 100 is the ongoing foreground notification; router, generic and state
            // notifications use 102, 103 and 104, so a new notification of one kind replaces the
            // previous one of that kind instead of adding another.
            startForeground(100, ServiceNotification.createServiceNotification(this, getPendingIntent()))
        } catch (e: RuntimeException) {
            HLog.e("Foreground start not allowed. $e")
        }

        // Start the service
        service.enable(this)
    }

    /**
     * fullMessage only feeds the tap intent; the visible text is the short notificationMessage.
     */
    private fun showRouterNotification(notificationMessage: String, fullMessage: String) {
        val notification = ServiceNotification.createLocalNotification(
            applicationContext,
            getMessagePendingIntent(fullMessage),
            message = notificationMessage
        )
        notificationManager.notify(102, notification.build())
    }

    /**
     * Example: dismissNotifications(ctx, cls) without byId sends no extra, onStartCommand reads
     * -1, and every ID in ServiceNotification.NOTIFICATION_IDS is cancelled; with byId 102 only
     * that one is cancelled.
     */
    private fun dismissLocalNotifications(byId: Int) {
        if (byId != -1) {
            notificationManager.cancel(byId)
        } else {
            ServiceNotification.NOTIFICATION_IDS.forEach { notificationManager.cancel(it) }
        }
    }

    /**
     * The default overrideIntent is computed again from getPendingIntent at each call; a null
     * title is posted as an empty string.
     */
    private fun showNotification(notificationTitle: String?, notificationDesc: String, overrideIntent: PendingIntent? = getPendingIntent()) {
        val notification: NotificationCompat.Builder = ServiceNotification.createLocalNotification(
            applicationContext,
            overrideIntent,
            notificationTitle ?: "",
            notificationDesc
        )
        notificationManager.notify(103, notification.build())
    }

    /**
     * Resources.NotFoundException is caught when the state's notificationString is not a valid
     * string resource, so the failure is logged instead of leaving onStartCommand.
     */
    private fun showStateNotification(serviceAlertState: ServiceAlertState) {
        try {
            val intent = getStateChangePendingIntent(serviceAlertState)
            val notificationMessage = applicationContext.getString(serviceAlertState.notificationString)
            val notification = ServiceNotification.createLocalNotification(applicationContext, intent, message = notificationMessage)
            notificationManager.notify(104, notification.build())
        } catch (e: Resources.NotFoundException) {
            HLog.e("Failed to show state notification. \nException: $e")
        }
    }

    /**
     * The shared Service is disabled first, then the foreground notification is removed and the
     * service stops itself; stopSelf leads to onDestroy, which calls onServiceDestroy.
     */
    private fun stopService() {
        service.disable()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Return an intent with open HybridLink.
     * Used in the ongoing notification to come back to the foreground
     */
    protected open fun getPendingIntent(): PendingIntent? { return null }

    /**
     * Return an intent with open router messages.
     */
    protected open fun getMessagePendingIntent(message: String): PendingIntent? { return null }

    /**
     * Return an intent with open settings.
     */
    protected open fun getNotGrantedPermissionsPendingIntent(): PendingIntent? { return null }
    /**
     * Receives the state being shown, so an override can pick a target per state; returns null
     * here.
     */
    protected open fun getStateChangePendingIntent(serviceAlertState: ServiceAlertState): PendingIntent? { return null }

    companion object {

        /**
         * Sends an intent with no action, which onStartCommand handles by entering the foreground
         * and, if the service is enabled, enabling it. On Oreo and later startForegroundService
         * requires the service to call startForeground, which both branches of handleServiceStart
         * do; any Throwable from the start call is logged, not thrown.
         */
        fun start(context: Context, service: Class<out HybridLinkService>) {
            val i = Intent(context, service)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Requires foreground even when not running, a sticky notification may appear.
                try {
                    context.startForegroundService(i)
                } catch (e: Throwable) {
                    HLog.e("Foreground service start not allowed. $e")
                }
            } else {
                // Prior to Oreo, a regular service can run without foreground even when stopped
                startServiceForIntent(i, context)
            }
        }


        /**
         * Throws ServiceClassCheckFailedException, carrying the found and expected names, when the
         * declared class name differs from serviceClass, including when no service info is found
         * and the found name is null.
         */
        fun validateServiceInfoClass(context: Context, serviceClass: String) {
            // will throw exception if not correct
            if (getServiceInfo(context)?.name != serviceClass) {
                throw ServiceClassCheckFailedException(getServiceInfo(context)?.name, serviceClass)
            }
        }

        /**
         * Reads this package's manifest services and returns the first whose packageName contains
         * the app's package name. It returns null when no services are declared or the package is
         * not found; first throws if no entry matches.
         */
        private fun getServiceInfo(context: Context): ServiceInfo? {
            try {
                val pi: PackageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES)
                pi.services?.let { serviceInfo ->
                    serviceInfo.first {
                        it.packageName.contains(context.packageName)
                    }.let {
                        return it
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                HLog.e("Package not found. $e")
            }
            return null
        }

        /**
         * Uses plain startService; onStartCommand answers this action by disabling and stopping,
         * without calling startForeground.
         */
        fun stop(context: Context, service: Class<out HybridLinkService>) {
            val i = Intent(context, service)
            i.action = STOP_INTENT_ACTION
            startServiceForIntent(i, context)
        }

        /**
         * The intent is sent only when the app may post notifications and at least one of them is
         * showing, so the service is not started just to cancel nothing. A null byId adds no
         * extra, and the service then cancels every known ID.
         */
        fun dismissNotifications(context: Context, service: Class<out HybridLinkService>, byId: Int? = null) {
            val notificationManager = NotificationManagerCompat.from(context)
            if (notificationManager.areNotificationsEnabled()) {
                if (notificationManager.activeNotifications.isNotEmpty()) {
                    val intent = Intent(context, service)
                    intent.action = DISMISS_NOTIFICATIONS_ACTION
                    byId?.let {
                        intent.putExtra(DISMISS_NOTIFICATION_ID_KEY, it)
                    }
                    startServiceForIntent(intent, context)
                }
            }
        }

        /**
         * If shortMessage is null, the service receives no short message and posts nothing.
         */
        fun showRouterMessageNotification(context: Context, service: Class<out HybridLinkService>, routerMessage: RouterMessage) {
            val intent = Intent(context, service)
            intent.action = SEND_NOTIFICATION_ROUTER_ALERT_INTENT_ACTION
            intent.putExtra(SEND_NOTIFICATION_SHORT_MESSAGE_KEY, routerMessage.shortMessage)
            intent.putExtra(SEND_NOTIFICATION_LONG_MESSAGE_KEY, routerMessage.longMessage)
            startServiceForIntent(intent, context)
        }

        fun showNotGrantedPermissionsNotification(context: Context, service: Class<out HybridLinkService>) {
            val intent = Intent(context, service)
            intent.action = SEND_NOT_GRANTED_PERMISSION_NOTIFICATION_INTENT_ACTION
            startServiceForIntent(intent, context)
        }

        /**
         * The state is sent as its notificationName and rebuilt by fromNotificationName, so the
         * two must match for the notification to appear.
         */
        fun showServiceStateNotification(context: Context, service: Class<out HybridLinkService>, serviceAlertState: ServiceAlertState) {
            val intent = Intent(context, service)
            intent.action = SEND_NOTIFICATION_SERVICE_ALERT_INTENT_ACTION
            intent.putExtra(SEND_NOTIFICATION_SERVICE_ALERT_TYPE_KEY, serviceAlertState.notificationName)
            startServiceForIntent(intent, context)
        }

        /**
         * startService throws IllegalStateException when the app may not start a service, as on
         * Oreo and later from the background; the exception is logged and that request is lost.
         */
        private fun startServiceForIntent(intent: Intent, context: Context) {
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                HLog.e("Service start not allowed. $e")
            }
        }

    }

}
