package com.peltara.newsroom.telemetry.reporter;

/**
 * Reporter defines an approach for schema diff monitoring.
 *
 * @param <P> published payload
 */
public interface Reporter<P> {

  /**
   * Subscribe Subscriber to any news
   *
   * @param subscriber delivery point
   */
  void subscribe(Subscriber<P> subscriber);
}
