/*
 * Reads the current Wi-Fi connection's access point hostname, BSSID and SSID, tests each against a
 * prefix list from the Wi-Fi configuration, and records the resulting set of anomaly flags in the
 * shared Wi-Fi state. The prober's wifiUtils supplies the DHCP address and WifiInfo, and the
 * matcher's static prefix test decides each flag. The state receives both the anomalies and the
 * hostname, and the hostname is written under the state's lock.
 */
package com.peltara.networksecurity.internal;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.peltara.bluffdale.enums.AnomalousProperties;
import com.peltara.networksecurity.analysis.MaliciousPatternMatcher;
import com.peltara.networksecurity.deviceconfig.RogueWifiConfig;
import com.peltara.networksecurity.deviceconfig.TlsEndpointType;
import com.peltara.networksecurity.probing.WifiProber;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.InetAddress;
import java.util.HashSet;

/**
 * Checker to detect anomalies on the Wi-Fi
 */
public final class WifiAnomalyChecker {
    public static final Logger LOG = LoggerFactory.getLogger(WifiAnomalyChecker.class);

    public final WifiState state;
    public final RogueWifiConfig wifiConfig;
    public final WifiProber prober;
    public final MaliciousPatternMatcher analyzer;

    public WifiAnomalyChecker(WifiState inState,
        RogueWifiConfig inWifiConfig, WifiProber inProber,
        MaliciousPatternMatcher inAnalyzer) {
        state = inState;
        wifiConfig = inWifiConfig;
        prober = inProber;
        analyzer = inAnalyzer;
    }

    /**
     * Every missing value becomes an empty string before matching, so the prefix tests never
     * receive null. A failure while resolving the hostname is logged and handled the same way as
     * an absent DHCP address.
     */
    public final void checkWifiAnomalies() {
        String ssid = null;
        String hostname;
        try {
            InetAddress dhcpAddress = prober.wifiUtils.getDhcpAddress();
            if (dhcpAddress != null) {
                hostname = dhcpAddress.getHostName();
            } else {
                hostname = null;
            }
        } catch (Exception e) {
            WifiProber.LOG.error("Unable to get hostname", e);
            hostname = null;
        }
        WifiInfo wifiInfo = prober.wifiUtils.getWifiInfo();
        String bssid;
        if (wifiInfo != null) {
            bssid = wifiInfo.getBSSID();
            ssid = wifiInfo.getSSID();
        } else {
            bssid = null;
        }
        if (ssid == null) {
            ssid = "";
        }
        if (bssid == null) {
            bssid = "";
        }
        if (hostname == null) {
            hostname = "";
        }

        // The set starts empty, so when nothing matches, an empty set is still passed to
        // updateAnomalies.
        HashSet<AnomalousProperties> anomalies = new HashSet<>();
        if (MaliciousPatternMatcher.matchesAnyPrefix(bssid, wifiConfig.getMaliciousBssidPrefixes())) {
            anomalies.add(AnomalousProperties.WIFI_BSSID);
        }
        // The SSID may be reported wrapped in quotes
        String unquotedSsid = ssid.startsWith("\"") && ssid.endsWith("\"")
            ? ssid.substring(1, ssid.length() - 1) : ssid;
        // With the surrounding quotes stripped, a reported SSID of "HomeNet" is tested as HomeNet
        // against the SSID prefixes.
        if (MaliciousPatternMatcher.matchesAnyPrefix(unquotedSsid, wifiConfig.getMaliciousSsidPrefixes())) {
            anomalies.add(AnomalousProperties.WIFI_SSID);
        }
        if (MaliciousPatternMatcher.matchesAnyPrefix(hostname, wifiConfig.getMaliciousHostnamePrefixes())) {
            anomalies.add(AnomalousProperties.WIFI_AP_HOST);
        }
        state.updateAnomalies(TlsEndpointType.LOOKOUT, anomalies);

        // The hostname is written only after the anomalies are updated. An empty string stored
        // here means the hostname could not be determined.
        synchronized (state.lock) {
            state.hostname = hostname;
        }
        LOG.debug("Hostname matches regex for tls: {}", hostname);
    }

    public static final class Factory {
        public Factory(Context context) {}
    }
}
