package com.peltara.acquisition.quarantine;

import java.util.Objects;

/**
 * A file picked for acquisition and kept in quarantine: its sha1 (hex), size, path and state.
 */
public final class AcquisitionCandidate {
    public final String sha1;
    public final long size;
    public final String path;
    public final int state;

    public AcquisitionCandidate(String sha1, long size, String path, int state) {
        this.sha1 = sha1;
        this.size = size;
        this.path = path;
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AcquisitionCandidate)) {
            return false;
        }
        AcquisitionCandidate other = (AcquisitionCandidate) o;
        return size == other.size && state == other.state && Objects.equals(sha1, other.sha1)
                && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sha1, size, path, state);
    }

    @Override
    public String toString() {
        return "AcquisitionCandidate{sha1=" + sha1 + ", size=" + size + ", path=" + path + ", state=" + state + '}';
    }
}
