/*
 * Immutable TLS endpoint carrying the certificate hashes that CertificateChainCheck.matchHashes
 * compares against an observed chain, along with its TLS versions and cipher suite names. toString
 * also reports the TlsEndpointType, which decides whether that hash comparison is exact and
 * ordered or only by membership.
 */
package com.peltara.networksecurity.deviceconfig;

import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
public class HttpsEndpoint extends Endpoint {

  public final List<String> androidTlsCipherSuites;
  public final List<String> hashes;
  public final List<String> tlsVersions;

  public HttpsEndpoint(
      String url,
      List<String> hashes,
      List<String> tlsVersions,
      List<String> androidTlsCipherSuites) {
    // The scheme decides which checks run: CertificateChainCheck applies to "https", while
    // ContentCheck and VpnCheck apply to "http".
    super(url, "https");
    // Any of these three lists may be empty; MitmConfigValidator rejects an endpoint whose
    // versions, cipher suites or hashes are empty.
    this.hashes = getNonNullUnmodifiableStringList(hashes);
    this.tlsVersions = getNonNullUnmodifiableStringList(tlsVersions);
    this.androidTlsCipherSuites = getNonNullUnmodifiableStringList(androidTlsCipherSuites);
  }

  @Override
  public List<String> getAndroidTlsCipherSuites() {
    return androidTlsCipherSuites;
  }

  @Override
  public List<String> getHashes() {
    return hashes;
  }

  @Override
  public List<String> getTlsVersions() {
    return tlsVersions;
  }

  @Override
  public String toString() {
    return "HttpsEndpoint{"
        + "mUrl='"
        + getUrl()
        + '\''
        + ", mHashes="
        + hashes
        + ", mTlsVersions="
        + tlsVersions
        + ", mAndroidTlsCipherSuites="
        + androidTlsCipherSuites
        + ", mTlsEndpointType="
        + getTlsEndpointType()
        + '}';
  }
}
