/*
 * Owns the lifecycle of one NewsroomService. initialize creates the service from the producer with
 * the presence listener and hands it to the firmware, loaded-library and configuration change
 * listeners. teardown unregisters the APK listener, removes the service's own APK listener from
 * ApplicationChangeListenerList, closes the service and clears it. registerApkListener only works
 * between initialize and teardown; otherwise it logs a warning and does nothing. initialize and
 * teardown are synchronized, and the initialized flag is volatile.
 */
package com.peltara.manifestmanagercore.newsroom

import com.peltara.acquisition.presence.PresenceListener
import com.peltara.androidcommons.util.FileUtils
import com.peltara.manifestmanagercore.NewsroomManager
import com.peltara.newsroom.NewsroomService
import com.peltara.newsroom.NewsroomServiceProducer
import com.peltara.newsroom.listeners.ApplicationChangeListenerList
import com.peltara.newsroom.listeners.NewsroomApkListener
import com.peltara.newsroom.telemetry.reporter.configuration.NewsroomConfigurationChangeListener
import com.peltara.newsroom.telemetry.reporter.filesystem.NewsroomFirmwareChangeListener
import com.peltara.newsroom.telemetry.reporter.libraries.NewsroomLoadedLibrariesChangeListener
import com.peltara.shaded.slf4j.Logger

class NewsroomManagerImpl(
    private val newsroomServiceProducer: NewsroomServiceProducer,
    private val presenceListener: PresenceListener,
    private val logger: Logger
) : NewsroomManager {
    /**
     * Null before initialize and after teardown; getNewsroomService returns it as is.
     */
    private var newsroomService: NewsroomService? = null
    /**
     * Remembers the listener that registerApkListener registered, so that unregisterApkListener
     * can remove it.
     */
    private var apkListener: NewsroomApkListener? = null
    @Volatile
    private var initialized: Boolean = false
    private val logTag: String = "[NewsroomManagerImpl]"

    @Synchronized
    override fun initialize() {
        // A second initialize call without an intervening teardown does nothing, so only one
        // service exists at a time.
        if (!initialized) {
            newsroomServiceProducer.create(presenceListener).apply {
                newsroomService = this
                NewsroomFirmwareChangeListener.initialize(this)
                NewsroomLoadedLibrariesChangeListener.initialize(this)
                NewsroomConfigurationChangeListener.initialize(this)
            }
            // Set only after all three telemetry listeners have received the service.
            initialized = true
        }
    }

    @Synchronized
    override fun teardown() {
        if (initialized) {
            // Runs before the service is closed, while its listener is still reachable.
            unregisterApkListener()
            newsroomService?.let { service ->
                val listener = service.apkListener
                // Also removes the service's listener when registerApkListener was never called.
                ApplicationChangeListenerList.removeListener(listener)
                FileUtils.closeQuietly(newsroomService)
                newsroomService = null
            }
            initialized = false
        }
    }

    override fun getNewsroomService() = newsroomService

    /**
     * Runs without the lock that guards initialize and teardown.
     */
    override fun registerApkListener() {
        val service = newsroomService
        if (service == null) {
            logger.warn("$logTag registerApkListener found mNewsroomService null, no-op")
            return
        }
        apkListener = service.apkListener
        ApplicationChangeListenerList.registerListener(apkListener)
    }

    override fun unregisterApkListener() {
        apkListener?.let {
            ApplicationChangeListenerList.removeListener(it)
        }
    }
}
