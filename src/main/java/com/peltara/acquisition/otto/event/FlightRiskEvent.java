package com.peltara.acquisition.otto.event;

import com.peltara.acquisition.InstalledBinary;

public class FlightRiskEvent {
    public final InstalledBinary installedBinary;

    public FlightRiskEvent(InstalledBinary installedBinary) {
        this.installedBinary = installedBinary;
    }

    public InstalledBinary getInstalledBinary() {
        return installedBinary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlightRiskEvent that = (FlightRiskEvent) o;

        // Equal when both binaries are null or equal. The class must match exactly, so a subclass
        // instance is never equal.
        return !(installedBinary != null ? !installedBinary.equals(that.installedBinary) : that.installedBinary != null);
    }

    @Override
    public int hashCode() {
        // Consistent with equals(). A null binary hashes to 0.
        return installedBinary != null ? installedBinary.hashCode() : 0;
    }
}
