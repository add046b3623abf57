package com.peltara.net;

import android.net.VpnService;

import com.peltara.net.listener.ArpSpoofDetectionListener;
import com.peltara.net.listener.DnsPacketListener;
import com.peltara.net.listener.NetworkErrorListener;
import com.peltara.net.listener.PortScanDetectionListener;
import com.peltara.net.listener.UrlListener;
import com.peltara.net.listener.VpnPermissionRevokeListener;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Operations on a Luci instance that works on a VPN tunnel file descriptor. Most calls can fail
 * with LuciException, but the listener setters and statistics calls declare none.
 */
public interface LuciInterface {

   /**
    * Takes the tunnel descriptor and the owning VpnService, and returns the Luci it sets up.
    */
   Luci initializeLuci(int fd, VpnService vpnService, Luci.SafeBrowsingMode safeBrowsingMode) throws LuciException;
   void vpnInitialize() throws LuciException;
   void service() throws LuciException;
   void stopService() throws LuciException;

   void vpnConnected() throws LuciException;
   void vpnDisconnected() throws LuciException;

   /**
    * Only sets the descriptor. forceCloseFd is the call that closes the previous one first.
    */
   void setFd(int fileDescriptor) throws LuciException;
   void setDnsServerAddresses(List<InetAddress> dnsServerAddresses) throws LuciException;
   void setDnsVirtualizationTable(Map<InetAddress, InetAddress> vMap) throws LuciException;

   LookoutVpnInfo getLookoutVpnInfo();

   void disableArpMonitor() throws LuciException;
   /**
    * Each monitor is switched on with the listener that receives its detections. Reset and disable
    * take no listener.
    */
   void enableArpMonitor(ArpSpoofDetectionListener listener) throws LuciException;
   void resetArpMonitor() throws LuciException;
   void enablePortScan(PortScanDetectionListener listener) throws LuciException;
   void disablePortScan() throws LuciException;
   void resetPortScan() throws LuciException;

   /**
    * Takes the DNS endpoint of a VPN already present, the DNS endpoint to use in its place, and an
    * address offset.
    */
   void setVpnDeconflictionValues(InetSocketAddress existingVpnDns,
                                  InetSocketAddress deconflictionDns,
                                  int addressesOffset) throws LuciException;

   /**
    * Returns a JSON object with statistics recorded by Luci.
    */
   JSONObject getStatisticsJson();

   /**
    * Reset currently recorded Luci stats.
    */
   void resetStatistics();
   void setNetworkErrorListener(NetworkErrorListener callback);

   /**
    * Notify the DNS query handler that a DNS response has been received to a query with the given
    * {@link Tuple}.
    */
   void handleDnsResponse(Tuple tuple, byte[] response, boolean useTcp);

   void setUrlListener(UrlListener urlListener);
   void setDnsPacketListener(DnsPacketListener dnsPacketListener);

   void setPrivateDnsInteropMode(Luci.PrivateDnsInteropMode mode) throws LuciException;

   /**
    * Ask Luci to close the file descriptor it was previously using and switch to using
    * the given file descriptor instead.
    *
    * @param newFd the replacement file descriptor
    */
   int forceCloseFd(int newFd) throws LuciException;

   /**
    * Returns the {@link PortScanConfiguration} used for port scanning.
    */
   PortScanConfiguration getPortScanConfiguration();

   void setSafebrowsingStatus(boolean on) throws LuciException;

    void destroy() throws LuciException;

    Luci getLuci() throws LuciException;
    void setVpnPermissionRevokeListener(VpnPermissionRevokeListener listener);
    void notifyVpnPermissionRevoked();
}
