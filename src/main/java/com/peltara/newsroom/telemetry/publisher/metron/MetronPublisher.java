/*
 * Sends telemetry payloads through a Metron event sender, which is either looked up from the
 * component registry or passed in. Only payloads whose runtime class is a Wire Message are sent;
 * any other payload is logged and dropped.
 */
package com.peltara.newsroom.telemetry.publisher.metron;

import com.peltara.commonplatform.Components;
import com.peltara.metronclient.MetronEventSender;
import com.peltara.metronclient.MetronSenderComponent;
import com.peltara.newsroom.telemetry.Telemetry;
import com.peltara.newsroom.telemetry.publisher.TelemetryPublisher;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.squareup.wire.Message;

/**
 * Metron-based publisher, that sends proto payloads on demand.
 *
 * @param <P> payload type implements {@link Message}
 */
public final class MetronPublisher<P> implements TelemetryPublisher<P> {

  public static final Logger LOGGER = LoggerFactory.getLogger(MetronPublisher.class);

  public final MetronEventSender eventSender;

  /**
   * Default Constructor
   *
   */
  public MetronPublisher() {
    // Delegates to the other constructor, passing the sender supplied by the registered Metron
    // sender component.
    this(Components.from(MetronSenderComponent.class).metronEventSender());
  }

  /**
   * Parametric Constructor
   *
   * @param eventSender sender of the proto payloads
   */
  public MetronPublisher(MetronEventSender eventSender) {
    this.eventSender = eventSender;
  }

  @Override
  public void publish(Telemetry telemetry, P payload) {
    Message message = null;

    // The check uses the payload's runtime class, so a null payload throws NullPointerException
    // here. The telemetry descriptor plays no part in sending.
    if (Message.class.isAssignableFrom(payload.getClass())) {
      message = (Message) payload;
      eventSender.send(message);
    } else {
      // A payload that is not a Message is not sent; only its class name is logged, at error
      // level.
      LOGGER.error(
          "[MetronPublisher] unexpected class name: {}", payload.getClass().getCanonicalName());
    }
  }
}
