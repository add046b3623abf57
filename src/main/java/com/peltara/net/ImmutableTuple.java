/*
 * Value object holding one IP connection's version, source address and port, and destination
 * address and port. The constructor rejects null addresses, so equals and hashCode call methods on
 * them without null checks.
 */
package com.peltara.net;

import java.util.Objects;

@SuppressWarnings("ALL")
final class ImmutableTuple extends Tuple {

    private final int ipVersion;
    private final String srcAddress;
    private final int srcPort;
    private final String dstAddress;
    private final int dstPort;

    ImmutableTuple(int ipVersion, String srcAddress, int srcPort, String dstAddress, int dstPort) {
        this.ipVersion = ipVersion;
        this.srcAddress = Objects.requireNonNull(srcAddress, "Null srcAddress");
        this.srcPort = srcPort;
        this.dstAddress = Objects.requireNonNull(dstAddress, "Null dstAddress");
        this.dstPort = dstPort;
    }

    @Override
    public int getIpVersion() {
        return ipVersion;
    }

    @Override
    public String getSrcAddress() {
        return srcAddress;
    }

    @Override
    public int getSrcPort() {
        return srcPort;
    }

    @Override
    public String getDstAddress() {
        return dstAddress;
    }

    @Override
    public int getDstPort() {
        return dstPort;
    }

    @Override
    public String toString() {
        // The text is labelled Tuple, not ImmutableTuple.
        return "Tuple{"
            + "ipVersion=" + ipVersion + ", "
            + "srcAddress=" + srcAddress + ", "
            + "srcPort=" + srcPort + ", "
            + "dstAddress=" + dstAddress + ", "
            + "dstPort=" + dstPort
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Tuple through its getters, so another Tuple implementation with the
        // same five values counts as equal.
        if (o instanceof Tuple) {
            Tuple that = (Tuple) o;
            return (this.ipVersion == that.getIpVersion())
                && (this.srcAddress.equals(that.getSrcAddress()))
                && (this.srcPort == that.getSrcPort())
                && (this.dstAddress.equals(that.getDstAddress()))
                && (this.dstPort == that.getDstPort());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field in turn is mixed in by multiplying by 1000003 and then XOR-ing, so field
        // order matters: swapping source and destination usually gives a different hash. Int
        // overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= ipVersion;
        h *= 1000003;
        h ^= srcAddress.hashCode();
        h *= 1000003;
        h ^= srcPort;
        h *= 1000003;
        h ^= dstAddress.hashCode();
        h *= 1000003;
        h ^= dstPort;
        return h;
    }

}
