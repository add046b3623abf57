/*
 * Judges a probed TLS connection in two independent ways and returns whichever anomalies apply: a
 * trust-manager verdict carried on the probe, and a comparison of the observed certificate chain's
 * hashes against the endpoint's configured hashes. appliesTo gates analyze, which reads the shared
 * EndpointProbe and hands the hash comparison to the static matchHashes, whose rule depends on the
 * endpoint's TlsEndpointType.
 */
package com.peltara.networksecurity.analysis;

import com.peltara.bluffdale.enums.AnomalousProperties;
import com.peltara.networksecurity.deviceconfig.TlsEndpointType;
import com.peltara.networksecurity.probing.CertificateEntry;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Performs chain comparison. */

public final class CertificateChainCheck implements AnomalyCheck {
  public final Logger logger = LoggerFactory.getLogger(CertificateChainCheck.class);

  @Override
  public final boolean appliesTo(EndpointProbe endpointProbe) {
    // Applies to TLS endpoints, and to any endpoint whose result came from the cache.
    return "https".equals(endpointProbe.endpoint.getScheme()) || endpointProbe.fromCache;
  }

  @Override
  public final Set<AnomalousProperties> analyze(EndpointProbe endpointProbe) {
    logger.debug("Running CertificateChainCheck on {}.", endpointProbe.probe);

    // Result 3: no system trust manager was available, so the chain cannot be judged
    if (endpointProbe.probe.trustManagerResult == 3) {
      logger.error("Missing system trust manager, skipping CertificateChain check");
      return EMPTY_RESULT;
    }

    Set<AnomalousProperties> anomalies = new HashSet<>();
    List<String> hashes = endpointProbe.endpoint.getHashes();

    // Result 2: the system trust manager rejected the chain
    if (endpointProbe.probe.trustManagerResult == 2) {
      anomalies.add(AnomalousProperties.ROOT_OF_TRUST);
      logger.debug("Found Anomaly {}", AnomalousProperties.ROOT_OF_TRUST);
    }
    // We must have a match
    if (hashes == null
        || !matchHashes(
            endpointProbe.probe.certChain,
            hashes,
            endpointProbe.endpoint.getTlsEndpointType())) {
      anomalies.add(AnomalousProperties.HOST_CERTIFICATE);
      logger.debug(
          "Found Anomaly [{}] {}",
          AnomalousProperties.HOST_CERTIFICATE,
          endpointProbe.endpoint.getTlsEndpointType());
    }

    return Collections.unmodifiableSet(anomalies);
  }

  /**
   * LOOKOUT endpoints need the whole chain in the same order: chain [a,b] matches [a,b] but not
   * [b,a] or [a]. Other types need each allowed hash only somewhere in the chain, so [a,b,c]
   * matches [c,a], and an empty allowed list matches any chain.
   */
  public static boolean matchHashes(
      List<CertificateEntry> actualEntries,
      List<String> allowedLeafHashes,
      TlsEndpointType type) {
    if (type == TlsEndpointType.LOOKOUT) {
      if (actualEntries.size() != allowedLeafHashes.size()) return false;
      for (int i = 0; i < actualEntries.size(); i++) {
        if (!allowedLeafHashes.get(i).equals(actualEntries.get(i).hash)) return false;
      }
      return true;
    } else {
      List<String> actualHashes = new ArrayList<>();
      for (CertificateEntry entry : actualEntries) {
        actualHashes.add(entry.hash);
      }

      return actualHashes.containsAll(allowedLeafHashes);
    }
  }
}
