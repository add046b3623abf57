package com.peltara.networksecurity.network;

import android.content.Context;
import android.net.LinkAddress;
import android.net.ProxyInfo;

import com.peltara.bluffdale.enums.VpnProtocolType;
import com.peltara.bluffdale.messages.security.ProxyConfiguration;
import com.peltara.bluffdale.messages.security.VpnConfiguration;
import com.peltara.networksecurity.utils.NetworkUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link VpnConfiguration}
 */
public final class VpnConfigurationBuilder {
    public final NetworkUtils utils;

    public VpnConfigurationBuilder(NetworkUtils utils) {
        this.utils = utils;
    }

    public VpnConfigurationBuilder(Context context) {
        this(new NetworkUtils(context));
    }

    /**
     * Returns null before Lollipop or when there is no active link. Otherwise it always returns a
     * configuration with an unknown protocol.
     */
    public final VpnConfiguration buildVpnConfiguration() {
        if (utils.versionUtils.isPreLollipop()) {
            return null;
        }
        NetworkUtils.ActiveLinkInfo linkInfo = utils.getActiveLinkInfo();
        if (linkInfo == null) {
            return null;
        }
        VpnConfiguration.Builder builder = new VpnConfiguration.Builder();

        // Attempt to build the dns server IPs
        ArrayList<String> dnsServerAddress = new ArrayList<>();
        // DNS servers without a host address are skipped, and the list is empty when none are
        // reported.
        List<InetAddress> dnsAddresses = linkInfo.linkProperties.getDnsServers();

        if (dnsAddresses != null) {
            for (InetAddress dnsAddress : dnsAddresses) {
                String ip = dnsAddress.getHostAddress();
                if (ip != null) {
                    dnsServerAddress.add(ip);
                }
            }
        }
        // Only dns ips that have a host address are registered.
        builder.dns_ip_address(dnsServerAddress);

        // Only the first link address that was found is passed as local_address
        String linkAddress = null;
        // List order decides the result. For example, with an IPv6 address listed before an IPv4
        // one, the IPv6 address is used. If no address is found, local_address stays null.
        List<LinkAddress> linkAddresses = linkInfo.linkProperties.getLinkAddresses();

        if (linkAddresses != null && !linkAddresses.isEmpty()) {
            for (LinkAddress link : linkAddresses) {
                InetAddress ipAddress = link.getAddress();
                if (ipAddress != null) {
                    linkAddress = ipAddress.getHostAddress();
                    break;
                }
            }
        }

        builder.local_address(linkAddress);

        // Builds just the parts of the proxy configuration used by the bluffdale proto
        ProxyInfo defaultProxy = linkInfo.linkProperties.getHttpProxy();
        ProxyConfiguration proxyConfiguration = null;
        // With no HTTP proxy, proxy_config is null. Only the host and port are copied.
        if (defaultProxy != null) {
            ProxyConfiguration.Builder proxyBuilder = new ProxyConfiguration.Builder();
            proxyBuilder.address(defaultProxy.getHost());
            proxyBuilder.port(defaultProxy.getPort());
            proxyConfiguration = proxyBuilder.build();
        }

        builder.proxy_config(proxyConfiguration);

        // The protocol type is not detected, so it is marked as unknown.
        builder.vpn_protocol_type(VpnProtocolType.VPN_PROTOCOL_UNKNOWN);
        return builder.build();
    }
}
