package com.peltara.newsroom.telemetry.reporter;

/**
 * Packer that convert conflated data to publisher' compatible payload.
 *
 * @param <T> schema specific materials
 * @param <P> publisher payload
 */
public interface PayloadPacker<T, P> {

  /**
   * Pack materialized payloads into one.
   *
   * @param materialized content that is suitable for packing
   * @return packed payload
   */
  P pack(T materialized);
}
