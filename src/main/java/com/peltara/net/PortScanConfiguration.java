package com.peltara.net;

/**
 * Manages the ports for a port scan.
 */
public interface PortScanConfiguration {
    /**
     * Returns the ports to be scanned.
     */
   int[] getPorts();

    /**
     * Returns the ports to exclude from the scan.
     */
   int[] getExcludedPorts();

    /**
     * Returns the maximum number of ports to scan.
     */
   int getMaxPorts();

    /**
     * Resets this configuration.
     */
   void reset();
}
