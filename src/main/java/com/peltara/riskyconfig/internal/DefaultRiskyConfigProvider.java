/*
 * Answers risky-config status queries by passing them to a RiskyConfigStatusCollector built from
 * the given Context. Each getRiskyConfigStatus call runs a fresh collection and does not reuse an
 * earlier result.
 */
package com.peltara.riskyconfig.internal;

import android.content.Context;

import com.peltara.riskyconfig.RiskyConfigProvider;
import com.peltara.riskyconfig.RiskyConfigStatus;

/**
 * Default Risky Config Provider.
 */
public final class DefaultRiskyConfigProvider implements RiskyConfigProvider {

  private RiskyConfigStatusCollector statusCollector;

  /**
   * @hide
   */
  public DefaultRiskyConfigProvider(Context context) {
    // The collector resolves its system services and the device-management feature flag once, here
    // at construction.
    this(new RiskyConfigStatusCollector(context));
  }

  private DefaultRiskyConfigProvider(
      RiskyConfigStatusCollector statusCollector) {
    this.statusCollector = statusCollector;
  }

  @Override
  public final RiskyConfigStatus getRiskyConfigStatus() {
    return this.statusCollector.collectStatus();
  }
}
