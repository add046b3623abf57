/*
 * Lists the firmware-anomaly signal kinds as a Wire protobuf enum, each constant carrying the wire
 * number that getValue returns.
 */
package com.peltara.bluffdale.enums;

import com.squareup.wire.ProtoEnum;

public enum AnomalousFirmwareSignal implements ProtoEnum {
    CONFIGURATION(1),
    FILESYSTEM(2),
    PROCESS(3),
    FRAMEWORKS(4),
    KERNEL_EXTENSIONS(5),
    APPLICATIONS(6),
    PROCESS_INTEGRITY(7),
    SOCKETS(8),
    SAFETY_NET(9),
    MOUNT_POINT(10),
    NETLINK_SOCKETS(11),
    PROC_AUDIT_SCAN(12),
    SLASH_DEV_SCAN(13),
    PROC_PID_SCAN(14),
    SU_PTY_SCAN(15),
    PROPS_SCAN(16),
    PROC_MEM_SCAN_ZYGISK(17),
    PROC_ATTR_PREV_SCAN_ZYGISK(18),
    /**
     * Numbers run 1 through 19 in declaration order, so value equals ordinal() + 1; only value is
     * the wire number, so reordering constants changes ordinals but not what is encoded.
     */
    PLAY_INTEGRITY(19);

    public final int value;

    private AnomalousFirmwareSignal(int value) {
        this.value = value;
    }

    /**
     * Return the constant value of this enum.
     */
    @Override
    public int getValue() {
        return value;
    }
}
