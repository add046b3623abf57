package com.peltara.networksecurity.analysis;

import com.peltara.networksecurity.deviceconfig.Endpoint;
import com.peltara.networksecurity.probing.ConnectionResult;

/** Value class for a connection result and the endpoint that yielded that connection result. */

public final class EndpointProbe {
  public final ConnectionResult probe;
  public final Endpoint endpoint;
  /**
   * True when the result was reused from a cache rather than a fresh connection.
   * CertificateChainCheck then runs whatever the scheme.
   */
  public final boolean fromCache;

  public EndpointProbe(ConnectionResult probe, Endpoint endpoint, boolean fromCache) {
    this.probe = probe;
    this.endpoint = endpoint;
    this.fromCache = fromCache;
  }
}
