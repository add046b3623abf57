/*
 * Publishes file profiles delivered by Newsroom. A non-empty batch is packed by the filesystem
 * parceler, sent through the Metron sender, and reported to manifest listeners. It registers under
 * the "firmware" scheme while handling FileProfile data, and DefaultManifestSender attaches it to
 * FileProfile deliveries.
 */
package com.peltara.manifestsender.internal;

import com.peltara.commonplatform.Components;
import com.peltara.metronclient.MetronEventSender;
import com.peltara.metronclient.MetronSenderComponent;
import com.peltara.newsroom.reporting.PaperDeliveryListener;
import com.peltara.newsroom.telemetry.reporter.filesystem.FileProfile;
import com.peltara.newsroom.telemetry.reporter.filesystem.FilesystemManifestParceler;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

public final class FilesystemManifestPublisher implements PaperDeliveryListener<FileProfile> {

    public final FilesystemManifestParceler filesystemParceler;
    public final MetronEventSender metronSender;
    public final ManifestNotifier notifier;

    /**
     * Default wiring builds its own parceler and ManifestNotifier and fetches the Metron sender
     * from the component registry.
     */
    public FilesystemManifestPublisher() {
        this(   new FilesystemManifestParceler(),
                new ManifestNotifier(),
                Components.from(MetronSenderComponent.class).metronEventSender());
    }

    public FilesystemManifestPublisher(FilesystemManifestParceler filesystemParceler,
                                       ManifestNotifier notifier,
                                       MetronEventSender metronSender) {
        this.filesystemParceler = filesystemParceler;
        this.metronSender = metronSender;
        this.notifier = notifier;
    }

    @Override
    public String[] getRegisteredSchemes() {
        return new String[]{"firmware"};
    }

    @Override
    public void onPublish(Map<URI, FileProfile> map) {
        // Empty batches return early, with nothing sent and no callbacks.
        if (map.isEmpty()) {
            return;
        }
        Collection<FileProfile> values = map.values();
        // filesystemManifestSent fires only on a true send result; filesystemManifestPublish fires
        // for every non-empty batch regardless.
        if (metronSender.send(filesystemParceler.pack(values))) {
            notifier.listener().filesystemManifestSent();
        }
        notifier.listener().filesystemManifestPublish(values);

    }
}
