/*
 * Plugs the configuration scheme into the shared reporter flow. Subscribing registers a packing
 * listener on the shared configuration delivery listener, then notifies the shared change listener
 * with the "configuration" scheme.
 */
package com.peltara.newsroom.telemetry.reporter.configuration;

import com.peltara.newsroom.telemetry.reporter.PayloadPacker;
import com.peltara.newsroom.telemetry.reporter.common.AbstractReporter;
import com.peltara.newsroom.telemetry.reporter.common.DeliveryListener;
import com.peltara.newsroom.telemetry.reporter.common.NewsroomChangeListener;

import java.util.Collection;

/**
 * A reporter of build.prop configuration changes.
 *
 * @param <P> publisher format
 */
public final class ConfigurationReporter<P> extends AbstractReporter<ConfigurationProfile, P> {

  /**
   * Construct {@link ConfigurationReporter} with specific packer.
   *
   * @param packer payload packer
   */
  public ConfigurationReporter(ConfigurationManifestParceler packer) {
    // Generic type arguments are erased at runtime, so nothing checks that the parceler's output
    // really is P.
    super((PayloadPacker<Collection<ConfigurationProfile>, P>) packer);
  }

  @Override
  public String getScheme() {
    return "configuration";
  }

  @Override
  public DeliveryListener<ConfigurationProfile> createListener() {
    // Returns a shared singleton, so every instance of this reporter registers into one static
    // listener set.
    return ConfigurationDeliveryListener.INSTANCE;
  }

  @Override
  public NewsroomChangeListener createChangeListener() {
    return NewsroomConfigurationChangeListener.INSTANCE;
  }
}
