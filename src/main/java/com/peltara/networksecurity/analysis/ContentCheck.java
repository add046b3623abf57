package com.peltara.networksecurity.analysis;

import com.peltara.bluffdale.enums.AnomalousProperties;
import com.peltara.networksecurity.deviceconfig.Endpoint;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Performs various checks to see that the contents contain expected values. */

public final class ContentCheck implements AnomalyCheck {
  public final Logger logger = LoggerFactory.getLogger(ContentCheck.class);

  @Override
  public final boolean appliesTo(EndpointProbe endpointProbe) {
    return "http".equals(endpointProbe.endpoint.getScheme());
  }

  @Override
  public final Set<AnomalousProperties> analyze(EndpointProbe endpointProbe) {
    logger.debug("Running ContentCheck on {}.", endpointProbe.probe);
    Set<AnomalousProperties> properties = new HashSet<>();

    // Endpoints configured with the placeholder content hash skip the body check
    if ("***".equals(endpointProbe.endpoint.getContentHash())) {
      logger.info("Body hash [{}] Ignored, {}", endpointProbe.endpoint.getUrl());
      return EMPTY_RESULT;
    }
    // If the response body does not contain the expected marker text, log it and skip the checks
    String body = endpointProbe.probe.body.toLowerCase(Locale.US);
    if (!body.contains("lookout mobile security")) {
      logger.error(
          "Received unexpected content ["
              + endpointProbe.probe.probedHost
              + "] skipping check..."
              + "for url: "
              + endpointProbe.probe.probedUrl);
      // Content without the marker yields no anomaly at all, so link checks never run on it.
      return EMPTY_RESULT;
    } else {
      // See if we find all of the expected urls in the body, or else the expected link count.
      properties.addAll(
          checkLinkProfile(
              endpointProbe.endpoint, body, endpointProbe.probe.httpsLinkCount, logger));
    }

    // A content hash mismatch is only logged here; it adds no anomaly.
    if (!endpointProbe
        .endpoint
        .getContentHash()
        .equals(endpointProbe.probe.contentHash)) {
      logger.debug("Body hash [{}] Mismatch,", endpointProbe.probe.probedHost);
    }
    return properties;
  }

  /**
   * Expected URLs take precedence, and the link count is compared only when that list is empty. At
   * most one LINK_PROFILE is added, because the loop stops at the first missing URL. The validator
   * rejects endpoints with neither, so the count branch compares a configured non-negative count.
   */
  private static Set<AnomalousProperties> checkLinkProfile(
      Endpoint endpoint, String body, int httpsLinkCount, Logger logger) {
    Set<AnomalousProperties> anomalies = new HashSet<>();
    if (!endpoint.getExpectedUrls().isEmpty()) {
      for (String expectedUrl : endpoint.getExpectedUrls()) {
        if (!body.contains(expectedUrl.toLowerCase(Locale.US))) {
          logger.debug("Found Anomaly {}", AnomalousProperties.LINK_PROFILE);
          logger.debug("Expected url missing from body");
          anomalies.add(AnomalousProperties.LINK_PROFILE);
          break;
        }
      }
    } else if (endpoint.getNumHttpsLinks() != httpsLinkCount) {
      logger.debug("Found Anomaly {}", AnomalousProperties.LINK_PROFILE);
      anomalies.add(AnomalousProperties.LINK_PROFILE);
    }
    return anomalies;
  }

}
