/*
 * Immutable settings that say whether acquisition may run on a cellular connection or on battery,
 * and how many bytes it may transfer on cellular and on wifi; the nested Builder supplies defaults
 * and checks limits before build copies its fields into a new instance.
 */
package com.peltara.acquisition;

/**
 * Options that control when and how much binary acquisition may take place.
 */
public class AcquisitionOptions {
    public final boolean allowOnCellular, allowOnBattery;
    public final long maxBytesOnCellular, maxBytesOnWifi;

    /**
     * The constructor accepts any values, negative limits included; only the builder setters check
     * them.
     */
    public AcquisitionOptions(final boolean allowOnCellular, final boolean allowOnBattery,
                              final long maxBytesOnCellular, final long maxBytesOnWifi) {
        this.allowOnCellular = allowOnCellular;
        this.allowOnBattery = allowOnBattery;
        this.maxBytesOnCellular = maxBytesOnCellular;
        this.maxBytesOnWifi = maxBytesOnWifi;
    }

    public boolean allowAcquisitionOnBattery() {
        return allowOnBattery;
    }

    public boolean allowAcquisitionOnCellular() {
        return allowOnCellular;
    }

    public long getMaxBytesOnCellular() {
        return maxBytesOnCellular;
    }

    public long getMaxBytesOnWifi() {
        return maxBytesOnWifi;
    }

    /**
     * Builder for {@code AcquisitionOptions}.
     */
    public static class Builder {
        /**
         * Both flags default to false, so a builder used without setters yields options that allow
         * acquisition neither on cellular nor on battery.
         */
        public boolean allowOnCellular = false;
        public boolean allowOnBattery = false;
        /**
         * A default of 9,500,000 bytes, which build passes through unchanged unless the setter
         * replaces it.
         */
        public long maxBytesOnCellular = 9500000L; // 9.5MB
        public long maxBytesOnWifi = 100000000L; // 100MB

        public Builder acquireOnBattery(boolean allowOnBattery) {
            this.allowOnBattery = allowOnBattery;
            return this;
        }

        public Builder acquireOnCellular(boolean allowOnCellular) {
            this.allowOnCellular = allowOnCellular;
            return this;
        }

        public AcquisitionOptions build() {
            return new AcquisitionOptions(allowOnCellular, allowOnBattery, maxBytesOnCellular,
                    maxBytesOnWifi);
        }

        public Builder maxBytesOnCellular(long maxBytesOnCellular) {
            // Only negative values are rejected and zero passes: maxBytesOnCellular(0) sets a
            // limit of 0, while maxBytesOnCellular(-1) throws.
            if (maxBytesOnCellular < 0L) {
                throw new IllegalArgumentException("Max bytes on cellular must be a "
                        + "positive number");
            }

            this.maxBytesOnCellular = maxBytesOnCellular;

            return this;
        }

        /**
         * Same rule as the cellular setter; because the throw comes before the assignment, a
         * rejected value leaves the previous limit in place.
         */
        public Builder maxBytesOnWifi(long maxBytesOnWifi) {
            if (maxBytesOnWifi < 0L) {
                throw new IllegalArgumentException("Max bytes on wifi must be a "
                        + "positive number");
            }

            this.maxBytesOnWifi = maxBytesOnWifi;

            return this;
        }
    }
}
