/*
 * Bundles fixed storage settings with a two-way map between integer ids and path strings.
 */
package com.peltara.fsm.core.descriptor;

import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public final class StorageDescriptor {
    public final float limit;

    public final String rootPrefix;

    public final int depthLimit;

    /**
     * Being two-way, the map resolves a path back to its id through getKey.
     */
    public final DualHashBidiMap<Integer, String> idToPath;

    public StorageDescriptor() {
        this.limit = 20.0f;
        this.rootPrefix = "/storage/";
        this.depthLimit = 7;
        this.idToPath = new DualHashBidiMap<>();
    }
}
