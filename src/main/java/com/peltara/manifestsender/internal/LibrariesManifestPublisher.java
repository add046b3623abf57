/*
 * Publishes loaded-library profiles delivered by Newsroom under the "libraries" scheme. Each
 * non-empty batch is packed by the libraries parceler, sent through the Metron sender, and
 * reported to manifest listeners. DefaultManifestSender attaches it to LoadedLibraryProfile
 * deliveries.
 */
package com.peltara.manifestsender.internal;

import com.peltara.commonplatform.Components;
import com.peltara.metronclient.MetronEventSender;
import com.peltara.metronclient.MetronSenderComponent;
import com.peltara.newsroom.reporting.PaperDeliveryListener;
import com.peltara.newsroom.telemetry.reporter.libraries.LoadedLibraryManifestParceler;
import com.peltara.newsroom.telemetry.reporter.libraries.LoadedLibraryProfile;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

public final class LibrariesManifestPublisher implements PaperDeliveryListener<LoadedLibraryProfile> {

    public final LoadedLibraryManifestParceler librariesParceler;
    public final MetronEventSender metronSender;
    public final ManifestNotifier notifier;

    /**
     * Default wiring: a new parceler, a separate ManifestNotifier, and the Metron sender from the
     * component registry.
     */
    public LibrariesManifestPublisher() {
        this(   new LoadedLibraryManifestParceler(),
                new ManifestNotifier(),
                Components.from(MetronSenderComponent.class).metronEventSender());
    }

    public LibrariesManifestPublisher(LoadedLibraryManifestParceler librariesParceler,
                                      ManifestNotifier notifier,
                                      MetronEventSender metronSender) {
        this.librariesParceler = librariesParceler;
        this.metronSender = metronSender;
        this.notifier = notifier;
    }

    @Override
    public String[] getRegisteredSchemes() {
        return new String[]{"libraries"};
    }

    @Override
    public void onPublish(Map<URI, LoadedLibraryProfile> map) {
        // An empty batch returns before any packing, sending or notifying.
        if (map.isEmpty()) {
            return;
        }
        Collection<LoadedLibraryProfile> values = map.values();
        // librariesManifestSent depends on send returning true; librariesManifestPublish runs for
        // every non-empty batch, sent or not.
        if (metronSender.send(librariesParceler.pack(values))) {
            notifier.listener().librariesManifestSent();
        }
        notifier.listener().librariesManifestPublish(values);
    }
}
