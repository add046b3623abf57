/*
 * Immutable record of one linked dynamic library: its name, timestamp, version and compatibility
 * version as raw ints, and whether it is re-exported.
 */
package com.peltara.ios.macho;

public final class DylibInfo {
    public final String name;
    public final long   timestamp;
    public final int    version;
    public final int    compatVersion;
    public final boolean reexport;

    public DylibInfo(String name, long timestamp, int version, int compatVersion, boolean reexport) {
        this.name = name;
        this.timestamp = timestamp;
        this.version = version;
        this.compatVersion = compatVersion;
        this.reexport = reexport;
    }

    /**
     * Prints both versions as plain decimal ints and the timestamp as at least eight hex digits.
     */
    @Override
    public final String toString() {
        return String.format("dylib %s timestamp 0x%08x version %d compat %d reexport %s", this.name, this.timestamp, this.version, this.compatVersion, this.reexport);
    }
}
