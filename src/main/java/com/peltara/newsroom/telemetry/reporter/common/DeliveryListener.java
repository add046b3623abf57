package com.peltara.newsroom.telemetry.reporter.common;

import com.peltara.newsroom.reporting.PaperDeliveryListener;

import java.net.URI;
import java.util.Map;

/**
 * Event delivery that provide background processing for delivery of
 * schema specific content to back-end.
 *
 * @param <T> schema specific materials
 */
public abstract class DeliveryListener<T> implements PaperDeliveryListener<T> {

  /**
   * Add schema-specific listener.
   *
   * @param listener schema-specific processor
   */
  public abstract void addListener(PublishListener<T> listener);

  /**
   * Report result listener.
   *
   * @param <T> schema specific content
   */
  public interface PublishListener<T> {
    /**
     * Publish schema-specific content for further packing.
     *
     * @param materials published materials
     */
    void onPublish(Map<URI, T> materials);
  }
}
