/*
 * Walks a MitmConfig's http endpoints and then its https endpoints, stopping at the first broken
 * rule, logging that rule through reportInvalid and the whole config through validate. The checks
 * match what later code relies on: EndpointSelector needs both lists non-empty, ContentCheck reads
 * a content hash and either a link count or expected URLs, and CertificateChainCheck compares
 * against the configured hashes.
 */
package com.peltara.networksecurity.deviceconfig;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * MITM validator is responsible for validating that the server config has valid data to work with.
 */

public final class MitmConfigValidator {
  public final Logger logger = LoggerFactory.getLogger(MitmConfigValidator.class);

  /**
   * Returns true only when every endpoint in both lists passes; a single failing endpoint makes
   * the whole config invalid.
   */
  public final boolean validate(MitmConfig config) {
    boolean valid = validateEndpoints(config);
    if (!valid) {
      logger.error("Invalid MITM Config " + config);
    }
    return valid;
  }

  private boolean validateEndpoints(MitmConfig config) {
    List<HttpEndpoint> cleartextEndpoints = config.getHttpEndpoints();
    if (cleartextEndpoints.isEmpty()) {
      reportInvalid("http endpoint list is empty");
      return false;
    } else {
      for (HttpEndpoint cleartext : cleartextEndpoints) {
        if (StringUtils.isEmpty(cleartext.getUrl())) {
          reportInvalid("URL is empty");
          return false;
        }
        if (!StringUtils.startsWith(cleartext.getUrl(), "http://")) {
          reportInvalid("HTTPS url does not start with http://");
          return false;
        }
        if (StringUtils.isEmpty(cleartext.getContentHash())) {
          reportInvalid("Content hash is empty");
          return false;
        }

        // HttpEndpoint turns a missing link count into -1, so any negative value counts as absent.
        boolean noLinkCount = cleartext.getNumHttpsLinks() < 0;
        // Starts as true for any non-empty list, and the loop below can only turn it false.
        boolean nonNullMembers = !cleartext.getExpectedUrls().isEmpty();

        // The expected URL list is valid only if it is non-empty and every member is non-empty
        for (String expectedUrl : cleartext.getExpectedUrls()) {
          if (StringUtils.isEmpty(expectedUrl)) {
            nonNullMembers = false;
            break;
          }
        }

        // Either there should be a non-negative link count or a valid expected URL list
        if (noLinkCount && !nonNullMembers) {
          reportInvalid("Http endpoint has neither valid num links nor valid expected urls");
          return false;
        }
      }


      // The https list is reached only after every http endpoint has passed.
      List<HttpsEndpoint> encryptedEndpoints = config.getHttpsEndpoints();
      if (encryptedEndpoints.isEmpty()) {
        reportInvalid("http endpoint list is empty");
        return false;
      }
      else {
        for (HttpsEndpoint encrypted : encryptedEndpoints) {
          if (StringUtils.isEmpty(encrypted.getUrl())) {
            reportInvalid("URL is empty");
            return false;
          }
          if (!StringUtils.startsWith(encrypted.getUrl(), "https://")) {
            reportInvalid("HTTPS url does not start with https://");
            return false;
          }
          if (encrypted.getTlsVersions().isEmpty()) {
            reportInvalid("TlsVersion is empty w/ HTTPS scheme");
            return false;
          }
          if (encrypted.getAndroidTlsCipherSuites().isEmpty()) {
            reportInvalid("AndroidTlsCipherSuite is empty w/ HTTPS scheme");
            return false;
          }
          // Empty hashes must be rejected because, for types other than LOOKOUT, matchHashes uses
          // containsAll, which accepts any chain against an empty list.
          if (encrypted.getHashes().isEmpty()) {
            reportInvalid("Hashes are empty w/ HTTPS scheme");
            return false;
          }
        }
        return true;
      }
    }
  }

  public final void reportInvalid(String message) {
    logger.warn("Invalid endpoint, ".concat(message));
  }
}
