/*
 * Fans configuration deliveries out to the publish listeners that reporters register. Each
 * listener is called once and then removed, so it must be added again to receive a later delivery.
 * The listener set is static, so every instance, including INSTANCE, shares one registry.
 */
package com.peltara.newsroom.telemetry.reporter.configuration;

import com.peltara.newsroom.telemetry.reporter.common.DeliveryListener;
import com.peltara.newsroom.telemetry.reporter.common.DeliveryListener.PublishListener;

import java.net.URI;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Schema-specific processor that support configuration change listeners.
 */
public final class ConfigurationDeliveryListener extends DeliveryListener<ConfigurationProfile> {

  /**
   * Shared instance.
   */
  public static final ConfigurationDeliveryListener INSTANCE = new ConfigurationDeliveryListener();

  /**
   * Backed by a ConcurrentHashMap, so listeners can be added while a delivery is iterating, and
   * the iterator supports remove.
   */
  public final static Set<PublishListener<ConfigurationProfile>> listeners =
      Collections.newSetFromMap(new ConcurrentHashMap<PublishListener<ConfigurationProfile>, Boolean>());

  @Override public String[] getRegisteredSchemes() {
    // Matches the scheme that ConfigurationReporter hands to the change listener.
    return new String[] { "configuration" };
  }

  @Override public void onPublish(Map<URI, ConfigurationProfile> materials) {
    final Iterator<PublishListener<ConfigurationProfile>> listenerIterator = listeners.iterator();
    // publish to listeners
    for(; listenerIterator.hasNext();) {
      final PublishListener<ConfigurationProfile> listener = listenerIterator.next();
      // If a listener throws, it is not removed and the loop stops, so it and any listeners not
      // yet visited stay registered.
      listener.onPublish(materials);
      // remove from memory on first dispatching
      listenerIterator.remove();
    }
  }

  @Override public void addListener(PublishListener<ConfigurationProfile> listener) {
    listeners.add(listener);
  }
}
