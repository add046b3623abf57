/*
 * Flags VPN_PRESENT when networkUtils classifies the probe's local address as a VPN address,
 * unless networkInfo.isConnectedToLookoutVpn() returns true. Only "http" endpoints are analyzed,
 * and each call returns a new mutable set that holds at most that one anomaly.
 */
package com.peltara.networksecurity.analysis;

import com.peltara.androidcommons.network.NetworkInfoProvider;
import com.peltara.bluffdale.enums.AnomalousProperties;
import com.peltara.networksecurity.utils.NetworkUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

/** Performs a check to see if a VPN is in use. */

public final class VpnCheck implements AnomalyCheck {
  public final Logger logger = LoggerFactory.getLogger(VpnCheck.class);

  public final NetworkUtils networkUtils;
  public final NetworkInfoProvider networkInfo;

  public VpnCheck(NetworkUtils networkUtils, NetworkInfoProvider networkInfoProvider) {
    this.networkUtils = networkUtils;
    this.networkInfo = networkInfoProvider;
  }

  @Override
  public final boolean appliesTo(EndpointProbe endpointProbe) {
    return "http".equals(endpointProbe.endpoint.getScheme());
  }

  @Override
  public final Set<AnomalousProperties> analyze(EndpointProbe endpointProbe) {
    logger.debug("Running VpnCheck on {}.", endpointProbe.probe);

    Set<AnomalousProperties> anomalies = new HashSet<>();

    InetAddress localAddress = endpointProbe.probe.localAddress;
    // Because of short-circuit evaluation, networkInfo is only queried when the local address is
    // already a VPN address.
    boolean foundVpn =
        networkUtils.isVpnAddress(localAddress)
            && !networkInfo.isConnectedToLookoutVpn();

    logger.debug("Found vpn: {}", foundVpn);

    if (foundVpn) {
      anomalies.add(AnomalousProperties.VPN_PRESENT);
      logger.debug("Found Anomaly {}", AnomalousProperties.VPN_PRESENT);
    }
    return anomalies;
  }
}
