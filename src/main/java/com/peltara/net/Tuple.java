package com.peltara.net;

/**
 * A connection's addresses: IP version, source and destination address and port.
 */
public abstract class Tuple {

    public abstract int getIpVersion();

    public abstract String getSrcAddress();

    public abstract int getSrcPort();

    public abstract String getDstAddress();

    public abstract int getDstPort();
}
