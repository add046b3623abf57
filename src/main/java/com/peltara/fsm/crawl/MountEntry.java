/*
 * Parses one /proc/mounts line into device, mount point, filesystem type and options, and derives
 * the path used as a rule prefix from the mount point.
 */
package com.peltara.fsm.crawl;

import com.peltara.fsm.util.PathUtils;

import java.io.File;

/**
 * Holder for mount entry data.
 */
public final class MountEntry {
    public final String device;

    /**
     * Absolute path to this mount point.
     */
    public final String canonicalPath;

    public final String mountPoint;

    public final String fsType;

    public final String options;

    /**
     * Splits on single spaces and keeps the first four fields; a line with fewer fields throws
     * ArrayIndexOutOfBoundsException.
     */
    public MountEntry(String entry) {
        String sections[] = entry.split(" ");
        this.device = sections[0];
        this.mountPoint = sections[1];
        this.fsType = sections[2];
        this.options = sections[3];
        this.canonicalPath = PathUtils.absolutePath(new File(this.mountPoint));
    }

    @Override
    public String toString() {
        return String.format("%s %s %s %s", device, mountPoint, fsType, options);
    }
}
