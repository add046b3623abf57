/*
 * Picks one cleartext and one TLS endpoint from a MitmConfig, each uniformly at random, and
 * returns them as an unmodifiable two-element list with the http endpoint first.
 */
package com.peltara.networksecurity.deviceconfig;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Selects which endpoints to actually use for a MITM check */

public final class EndpointSelector {
  public static final Logger logger = LoggerFactory.getLogger(EndpointSelector.class);
  public final SecureRandom random;

  public EndpointSelector() {
    this(new SecureRandom());
  }

  /**
   * The no-argument constructor supplies a fresh SecureRandom; this form lets callers choose the
   * random source.
   */
  public EndpointSelector(SecureRandom secureRandom) {
    this.random = secureRandom;
  }

  public final List<Endpoint> selectEndpoints(MitmConfig config) {
    List<Endpoint> endpoints = new ArrayList<>();
    List<HttpEndpoint> cleartexts = config.getHttpEndpoints();
    List<HttpsEndpoint> encryptedEndpoints = config.getHttpsEndpoints();

    // nextInt(size) throws IllegalArgumentException when a list is empty, so the config must
    // already have passed MitmConfigValidator, which rejects empty endpoint lists.
    HttpEndpoint insecure = cleartexts.get(random.nextInt(cleartexts.size()));
    HttpsEndpoint encrypted = encryptedEndpoints.get(random.nextInt(encryptedEndpoints.size()));

    logger.info("Selected Endpoints:\n{}\n{}", insecure, encrypted);

    endpoints.add(insecure);
    endpoints.add(encrypted);

    return Collections.unmodifiableList(endpoints);
  }
}
