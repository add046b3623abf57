package com.peltara.newsroom.telemetry.reporter;

/**
 * Consumer of payload.
 *
 * @param <P> delivered payload
 */
public interface Subscriber<P> {
}
