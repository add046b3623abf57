/*
 * Coordinates the manifest reporting pipeline. The first start call obtains a NewsroomService from
 * the producer, hands it to the three scheme change listeners, registers the filesystem,
 * configuration and libraries publishers for their profile types, and starts the service. Each
 * start call then refreshes one scheme through its listener. stop closes the service and clears
 * the started flag, so the next start builds a fresh service. Listener registration goes to the
 * static listener collection of ManifestNotifier, which every ManifestNotifier instance shares,
 * including those that publishers create for themselves.
 */
package com.peltara.manifestsender.internal;

import com.peltara.manifestsender.ManifestSender;
import com.peltara.manifestsender.ManifestSenderListener;
import com.peltara.newsroom.NewsroomService;
import com.peltara.newsroom.NewsroomServiceProducer;
import com.peltara.newsroom.telemetry.reporter.configuration.ConfigurationProfile;
import com.peltara.newsroom.telemetry.reporter.filesystem.FileProfile;
import com.peltara.newsroom.telemetry.reporter.libraries.LoadedLibraryProfile;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Reports the profiles produced by {@link NewsroomService} through the
 * publishers registered for each scheme ("firmware", "configuration", "libraries").
 *
 * @see ManifestSender for more info
 *
 */
public final class DefaultManifestSender implements ManifestSender {

    /**
     * Logs under the ManifestSender interface name rather than under this class.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(ManifestSender.class);

    /**
     * Not final: start sets it on first use and stop clears it, so it is null before the first
     * start and after a successful stop.
     */
    public NewsroomService                  newsroomService;
    public final NewsroomServiceProducer    serviceProducer;
    public final FilesystemManifestPublisher   filesystemPublisher;
    public final ConfigurationManifestPublisher configurationPublisher;
    public final LibrariesManifestPublisher     librariesPublisher;
    public final FirmwareChangeListener         firmwareListener;
    public final ConfigurationChangeListener    configurationListener;
    public final LibrariesChangeListener        librariesListener;
    public final ManifestNotifier           notifier;

    /**
     * Indicates whether sender is started
     */
    public volatile boolean                 started = false;

    public DefaultManifestSender(NewsroomServiceProducer          serviceProducer,
                                 FilesystemManifestPublisher      filesystemPublisher,
                                 ConfigurationManifestPublisher   configurationPublisher,
                                 LibrariesManifestPublisher       librariesPublisher,
                                 FirmwareChangeListener           firmwareListener,
                                 ConfigurationChangeListener      configurationListener,
                                 LibrariesChangeListener          librariesListener,
                                 ManifestNotifier                 notifier) {
        this.serviceProducer            = serviceProducer;
        this.filesystemPublisher        = filesystemPublisher;
        this.configurationPublisher     = configurationPublisher;
        this.librariesPublisher         = librariesPublisher;
        this.firmwareListener           = firmwareListener;
        this.configurationListener      = configurationListener;
        this.librariesListener          = librariesListener;
        this.notifier                   = notifier;
    }

    @Override
    public void registerListener(ManifestSenderListener listener) {
        // The static listener collection is changed while holding this sender's notifier instance
        // as the lock, for both register and unregister.
        synchronized (notifier) {
            ManifestNotifier.listeners.add(listener);
        }
    }

    /**
     * Unregister listener. Does nothing, if not registered
     * @param listener listener to unregister
     */
    @Override
    public void unregisterListener(ManifestSenderListener listener) {
        synchronized (notifier) {
            ManifestNotifier.listeners.remove(listener);
        }
    }

    /**
     * Start processing all available formats
     */
    @Override
    public void startAll() {
        // The first call initializes and starts the service; the second and third find started
        // true and only refresh their scheme.
        start("firmware");
        start("configuration");
        start("libraries");
    }

    @Override
    public void stop() {
        try {
            // If close throws, the null assignment is skipped and the old reference stays, but the
            // finally block still clears started, so the next start replaces it with a fresh init
            // result.
            if (newsroomService != null) {
                newsroomService.close();
                newsroomService = null;
            }
        } catch (Exception e) {
            LOGGER.warn("[ManifestSender] Unable to close Newsroom service with ", e);
        } finally {
            started = false;
        }
    }

    /**
     * Starts Newsroom service if needed and refreshes the given scheme.
     *
     * @param scheme "firmware" | "configuration" | "libraries"
     */
    @Override
    public void start(String scheme) {
        // Example: start("firmware") on a fresh sender runs the whole setup, sets started, starts
        // the service and then refreshes firmware; a later start("libraries") skips this block and
        // only refreshes libraries.
        if (!started) {
            newsroomService = serviceProducer.init();

            // assign newsroomService to the change listeners
            firmwareListener.initialize(newsroomService);
            configurationListener.initialize(newsroomService);
            librariesListener.initialize(newsroomService);

            // Register publishers on supported formats
            newsroomService.registerPaperDeliveryListener(filesystemPublisher,       FileProfile.class);
            newsroomService.registerPaperDeliveryListener(configurationPublisher,   ConfigurationProfile.class);
            newsroomService.registerPaperDeliveryListener(librariesPublisher,        LoadedLibraryProfile.class);

            // started is set before newsroomService.start(), so the flag is already true while the
            // service starts up.
            started = true;
            newsroomService.start();
        }

        // A null scheme makes this String switch throw NullPointerException. An unrecognised name
        // is only logged, but the service setup above has already run by then.
        switch (scheme) {
            case "firmware":
                firmwareListener.refreshAll();
                break;

            case "configuration":
                configurationListener.refreshAll();
                break;

            case "libraries":
                librariesListener.refreshAll();
                break;

            default:
                LOGGER.warn("[ManifestSender] Unknown schema: {}", scheme);
                break;
        }
    }
}
