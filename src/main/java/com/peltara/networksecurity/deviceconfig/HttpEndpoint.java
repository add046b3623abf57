/*
 * Immutable cleartext endpoint holding the expected body hash plus either a link count or a list
 * of URLs the body must contain, which ContentCheck compares against a probe and
 * MitmConfigValidator checks.
 */
package com.peltara.networksecurity.deviceconfig;

import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
public class HttpEndpoint extends Endpoint {

  public final String contentHash;
  public final List<String> expectedUrls;
  public final int numHttpsLinks;

  public HttpEndpoint(
      String url,
      String contentHash,
      Integer numLinks,
      List<String> expectedUrls) {
    super(url, "http");
    this.contentHash = getNonNullString(contentHash);
    // A missing link count becomes -1, which MitmConfigValidator reads as no link count, so such
    // an endpoint then needs a non-empty expected URL list.
    this.numHttpsLinks = numLinks == null ? -1 : numLinks;
    this.expectedUrls = getNonNullUnmodifiableStringList(expectedUrls);
  }

  @Override
  public String getContentHash() {
    return contentHash;
  }

  @Override
  public List<String> getExpectedUrls() {
    return expectedUrls;
  }

  @Override
  public int getNumHttpsLinks() {
    return numHttpsLinks;
  }

  @Override
  public String toString() {
    return "HttpEndpoint{"
        + "mUrl='"
        + getUrl()
        + '\''
        + ", mNumHttpsLinks="
        + numHttpsLinks
        + ", mExpectedUrls="
        + expectedUrls
        + '}';
  }
}
