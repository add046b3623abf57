/*
 * Service built on HybridLinkService whose onCreate first runs the base setup, then creates a
 * FirebaseApp from the application context if none exists yet; both pending-intent hooks return
 * null.
 */
package com.att.shm.services

import android.app.PendingIntent
import com.att.shm.application.App
import com.google.firebase.FirebaseApp
import com.norlalia.hybridlink.service.HybridLinkService

const val ROUTER_MESSAGE_KEY = "service_router_message_key"

class NotificationService : HybridLinkService() {

    override fun onCreate() {
        super.onCreate()

        // Checking getApps first avoids calling initializeApp twice for the default app, which
        // Firebase rejects.
        if (FirebaseApp.getApps(App.getAppContext()).isEmpty()) {
            FirebaseApp.initializeApp(App.getAppContext());
        }
    }

    override fun getMessagePendingIntent(message: String): PendingIntent? {
        return null
    }

    override fun getPendingIntent(): PendingIntent? {
        return null
    }
}
