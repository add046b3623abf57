/*
 * Tracks whether the VPN is starting or connected; markDisconnected clears both flags, logs the
 * result and publishes Disconnected to VpnTunnelStateLocator.
 */
package com.peltara.net;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LookoutVpnInfoImpl implements LookoutVpnInfo {

    private static final Logger logger = LoggerFactory.getLogger(LookoutVpnInfoImpl.class);

    private boolean connected = false;
    private boolean starting = false;
    /**
     * Private DNS mode starts at NONE.
     */
    private Luci.PrivateDnsInteropMode privateDnsMode = Luci.PrivateDnsInteropMode.NONE;

    @Override
    public final void markDisconnected() {
        starting = false;
        VpnTunnelStateLocator.VpnTunnelState state = VpnTunnelStateLocator.VpnTunnelState.Disconnected;
        // The state is fixed to Disconnected, so connected always becomes false here.
        connected = state == VpnTunnelStateLocator.VpnTunnelState.Connected;
        logger.debug("Lookout VPN running : {}", connected);
        VpnTunnelStateLocator.setVpnTunnelState(state);
    }

}
