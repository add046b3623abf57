/*
 * Gives telemetry hashing a Hardware-specific hash that ignores the RAM value, so Hardware reports
 * that differ only in RAM hash the same.
 */
package com.peltara.devicedata.internal.hasher;

import com.peltara.bluffdale.messages.types.Hardware;
import com.peltara.metronclient.telemetryhasher.BaseTelemetryHasher;
import com.squareup.wire.Message;

import javax.inject.Inject;

/**
 * Telemetry hasher for hardware manifest hashing
 */
public class HardwareManifestHasher extends BaseTelemetryHasher<Hardware> {

    /**
     * Constructor.
     */
    @Inject
    public HardwareManifestHasher() {
    }

    /**
     * Copies manufacturer, model, cpus, board and display, forces ram to 0, then hashes the copy
     * with the base class's computeHashCode. Reports with ram 4 and 6 but the same copied fields
     * therefore share one hash.
     */
    @Override
    public int computeCustomHashCode(Hardware generic) {
        // Reset RAM value & return hash
        Hardware resetVal = new Hardware.Builder()
                .manufacturer(generic.manufacturer)
                .model(generic.model)
                .cpus(generic.cpus)
                .board(generic.board)
                .display(generic.display)
                .ram(0L)
                .build();
        return computeHashCode(resetVal);
    }

    @Override
    public Class<? extends Message> getGenericParamType() {
        return Hardware.class;
    }

    @Override
    public boolean isCustomImplFor(Class<? extends Message> generic) {
        // Compares classes with equals, so this matches Hardware.class exactly and returns false
        // for any other message type.
        return Hardware.class.equals(generic);
    }
}
