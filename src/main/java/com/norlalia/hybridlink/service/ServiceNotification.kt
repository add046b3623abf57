/*
 * Builds the app's notifications and registers the one channel they all post to. Notifications
 * name the channel only by its ID, so createServiceChannel must run first; on Android 8 and later,
 * a notification posted to a channel that does not exist is not shown. The service notification
 * stays after a tap. Local notifications cancel themselves when tapped.
 */
package com.norlalia.hybridlink.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.norlalia.hybridlink.R

/**
 * Silences the lint warning that NotificationManager.IMPORTANCE_HIGH is inlined from a newer API
 * level.
 */
@SuppressLint("InlinedApi")
object ServiceNotification {

    const val SERVICE_NOTIFICATION_ID = 100
    const val LOCAL_ROUTER_NOTIFICATION_ID = 102
    const val LOCAL_GENERAL_NOTIFICATION_ID = 103
    const val LOCAL_STATE_NOTIFICATION_ID = 104

    /**
     * Holds the three local IDs and leaves out SERVICE_NOTIFICATION_ID.
     */
    val NOTIFICATION_IDS = intArrayOf(LOCAL_ROUTER_NOTIFICATION_ID, LOCAL_GENERAL_NOTIFICATION_ID, LOCAL_STATE_NOTIFICATION_ID)

    /**
     * This text is the channel's ID, not the name users see, which comes from a string resource.
     */
    private const val NOTIFICATION_CHANNEL_ID = "HybridLink Service"

    fun createServiceNotification(context: Context, pIntent: PendingIntent?): Notification {
        // Expanded text repeats the content text. With setOnlyAlertOnce, re-posting under the same
        // ID updates the notification without alerting again.
        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.service_not_title))
            .setContentText(context.getString(R.string.service_not_text))
            .setSmallIcon(R.drawable.service_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pIntent)
            .setOnlyAlertOnce(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.service_not_text))
            )
            .build()
    }

    /**
     * Returns the builder, not a Notification, so the caller must call build().
     */
    fun createLocalNotification(context: Context, pIntent: PendingIntent?, title: String = "", message: String) =
        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentText(message)
            .setSmallIcon(R.drawable.service_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pIntent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(message)
            ).apply {
                // A blank title leaves the title unset. For example, "" or "  " shows the message
                // alone.
                if (title.isNotBlank()) setContentTitle(title)
            }

    fun createServiceChannel(context: Context, manager: NotificationManager) {
        val name = context.getString(R.string.service_channel_name)
        val description = context.getString(R.string.service_channel_description)
        createChannel(NOTIFICATION_CHANNEL_ID, name, description, manager)
    }

    /**
     * Importance defaults to HIGH. Re-creating an existing channel ID updates its name and
     * description but keeps its importance.
     */
    private fun createChannel(
        id: String,
        channelName: String,
        channelDescription: String,
        manager: NotificationManager,
        importance: Int = NotificationManager.IMPORTANCE_HIGH,
    ) {
        NotificationChannel(id, channelName, importance).also {
            it.description = channelDescription
            manager.createNotificationChannel(it)
        }
    }
}
