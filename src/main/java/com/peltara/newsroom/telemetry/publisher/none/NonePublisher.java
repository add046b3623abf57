package com.peltara.newsroom.telemetry.publisher.none;

import com.peltara.newsroom.telemetry.Telemetry;
import com.peltara.newsroom.telemetry.publisher.TelemetryPublisher;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Bypassing publisher, that simply logs published payload and discards one.
 *
 * @param <P> payload type
 */
public final class NonePublisher<P> implements TelemetryPublisher<P> {

  public static final Logger LOGGER = LoggerFactory.getLogger(NonePublisher.class);

  @Override public void publish(Telemetry telemetry, P payload) {
    // The payload goes only to the debug log and nothing is forwarded. The telemetry must be
    // non-null because its name is read.
    LOGGER.debug("publish to {} published: {}", telemetry.name(), payload);
  }
}
