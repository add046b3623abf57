package com.peltara.newsroom.telemetry.publisher;

import com.peltara.newsroom.telemetry.Telemetry;

/**
 * Publisher pipes data on <code>publish</code>.
 *
 * @param <P> payload type
 */
public interface TelemetryPublisher<P> {
  /**
   * Publishes payload on request.
   *
   * @param telemetry event descriptor
   * @param payload to be distributed
   */
  void publish(Telemetry telemetry, P payload);
}
