/*
 * Publishes configuration profiles delivered by Newsroom. When a non-empty batch arrives, it packs
 * the profiles with the parceler, sends the result through the Metron sender, and then notifies
 * manifest listeners. It registers under the "configuration" scheme, and DefaultManifestSender
 * attaches it to ConfigurationProfile deliveries.
 */
package com.peltara.manifestsender.internal;

import com.peltara.commonplatform.Components;
import com.peltara.metronclient.MetronEventSender;
import com.peltara.metronclient.MetronSenderComponent;
import com.peltara.newsroom.reporting.PaperDeliveryListener;
import com.peltara.newsroom.telemetry.reporter.configuration.ConfigurationManifestParceler;
import com.peltara.newsroom.telemetry.reporter.configuration.ConfigurationProfile;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

public final class ConfigurationManifestPublisher
                       implements PaperDeliveryListener<ConfigurationProfile> {

    public final ConfigurationManifestParceler configurationParceler;
    public final MetronEventSender metronSender;
    public final ManifestNotifier notifier;

    /**
     * Default wiring: a new parceler, its own ManifestNotifier, and the Metron sender looked up
     * from the component registry.
     */
    public ConfigurationManifestPublisher() {
        this(   new ConfigurationManifestParceler(),
                new ManifestNotifier(),
                Components.from(MetronSenderComponent.class).metronEventSender());
    }

    public ConfigurationManifestPublisher(ConfigurationManifestParceler configurationParceler,
                                          ManifestNotifier notifier,
                                          MetronEventSender metronSender) {
        this.configurationParceler = configurationParceler;
        this.metronSender = metronSender;
        this.notifier = notifier;
    }

    @Override
    public String[] getRegisteredSchemes() {
        return new String[]{"configuration"};
    }

    @Override
    public void onPublish(Map<URI, ConfigurationProfile> map) {
        // An empty batch ends here, so nothing is sent and no listener callback happens.
        if (map.isEmpty()) {
            return;
        }
        Collection<ConfigurationProfile> values = map.values();
        // configManifestSent fires only when send returns true, while configManifestPublish below
        // fires for every non-empty batch, whatever the send outcome.
        if (metronSender.send(configurationParceler.pack(values))) {
            notifier.listener().configManifestSent();
        }
        notifier.listener().configManifestPublish(values);
    }
}
