/*
 * Holds an immutable snapshot of device capabilities, configuration and version strings plus a
 * removePIIFields flag, implementing DeviceDataProto through plain getters. DeviceDataBuilder
 * gathers values through chained setters, and build constructs the value only once
 * supportedCapabilities is non-null and removePIIFields has been assigned; otherwise it throws,
 * naming what is missing. equals, hashCode and toString all cover the same nine values, and equals
 * compares against any DeviceDataProto through its getters.
 */
package com.peltara.devicedata;

import java.util.Set;

public final class DeviceData extends DeviceDataProto {

    public final Set<String> supportedCapabilities;

    public final String deviceConfigVersion;

    public final String mitmConfigVersion;

    public final String preloadVersion;

    public final String installSource;

    public final String otaVersion;

    public final boolean removePIIFields;

    public final String targetMarketChannel;

    public final String lookoutSdkVersion;

    /**
     * Parameters follow this order, not the field declarations: preloadVersion comes after
     * installSource and otaVersion, and removePIIFields is last; since most are Strings, a swapped
     * argument still compiles.
     */
    public DeviceData(
            Set<String> supportedCapabilities,
            String deviceConfigVersion,
            String mitmConfigVersion,
            String installSource,
            String otaVersion,
            String preloadVersion,
            String targetMarketChannel,
            String lookoutSdkVersion,
            boolean removePIIFields) {
        this.supportedCapabilities = supportedCapabilities;
        this.deviceConfigVersion = deviceConfigVersion;
        this.mitmConfigVersion = mitmConfigVersion;
        this.installSource = installSource;
        this.otaVersion = otaVersion;
        this.preloadVersion = preloadVersion;
        this.targetMarketChannel = targetMarketChannel;
        this.lookoutSdkVersion = lookoutSdkVersion;
        this.removePIIFields = removePIIFields;
    }

    @Override
    public Set<String> getSupportedCapabilities() {
        return supportedCapabilities;
    }

    @Override
    public String getDeviceConfigVersion() {
        return deviceConfigVersion;
    }

    @Override
    public String getMitmConfigVersion() {
        return mitmConfigVersion;
    }

    @Override
    public String getInstallSource() {
        return installSource;
    }

    @Override
    public String getOtaVersion() {
        return otaVersion;
    }

    @Override
    public String getPreloadVersion() {
        return preloadVersion;
    }

    @Override
    public boolean getRemovePIIFields() {
        return removePIIFields;
    }

    @Override
    public String getTargetMarketChannel() {
        return targetMarketChannel;
    }

    @Override
    public String getLookoutSdkVersion() {
        return lookoutSdkVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeviceDataProto qualifies, read through its getters, so another implementation
        // holding the same values compares equal.
        if (o instanceof DeviceDataProto) {
            DeviceDataProto that = (DeviceDataProto) o;
            // Capabilities use Set.equals, so element order does not matter; each string field
            // counts two nulls as equal and null against non-null as different.
            return this.supportedCapabilities.equals(that.getSupportedCapabilities())
                    && (this.deviceConfigVersion == null ? that.getDeviceConfigVersion() == null : this.deviceConfigVersion.equals(that.getDeviceConfigVersion()))
                    && (this.mitmConfigVersion == null ? that.getMitmConfigVersion() == null : this.mitmConfigVersion.equals(that.getMitmConfigVersion()))
                    && (this.installSource == null ? that.getInstallSource() == null : this.installSource.equals(that.getInstallSource()))
                    && (this.otaVersion == null ? that.getOtaVersion() == null : this.otaVersion.equals(that.getOtaVersion()))
                    && (this.preloadVersion == null ? that.getPreloadVersion() == null : this.preloadVersion.equals(that.getPreloadVersion()))
                    && (this.targetMarketChannel == null ? that.getTargetMarketChannel() == null : this.targetMarketChannel.equals(that.getTargetMarketChannel()))
                    && (this.lookoutSdkVersion == null ? that.getLookoutSdkVersion() == null : this.lookoutSdkVersion.equals(that.getLookoutSdkVersion()))
                    && this.removePIIFields == that.getRemovePIIFields();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 and then XORs in the next field's hash;
        // a null string contributes 0, so a null deviceConfigVersion leaves that step as just the
        // multiplication. Every value compared in equals is mixed in here, which keeps equal
        // objects at equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= supportedCapabilities.hashCode();
        h *= 1000003;
        h ^= (deviceConfigVersion == null) ? 0 : deviceConfigVersion.hashCode();
        h *= 1000003;
        h ^= (mitmConfigVersion == null) ? 0 : mitmConfigVersion.hashCode();
        h *= 1000003;
        h ^= (installSource == null) ? 0 : installSource.hashCode();
        h *= 1000003;
        h ^= (otaVersion == null) ? 0 : otaVersion.hashCode();
        h *= 1000003;
        h ^= (preloadVersion == null) ? 0 : preloadVersion.hashCode();
        h *= 1000003;
        h ^= (targetMarketChannel == null) ? 0 : targetMarketChannel.hashCode();
        h *= 1000003;
        h ^= (lookoutSdkVersion == null) ? 0 : lookoutSdkVersion.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= removePIIFields ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        // The label reads DeviceDataProto rather than DeviceData, and every field is printed, with
        // null ones shown as the text null.
        return "DeviceDataProto{"
                + "supportedCapabilities=" + supportedCapabilities + ", "
                + "deviceConfigVersion=" + deviceConfigVersion + ", "
                + "mitmConfigVersion=" + mitmConfigVersion + ", "
                + "installSource=" + installSource + ", "
                + "otaVersion=" + otaVersion + ", "
                + "preloadVersion=" + preloadVersion + ", "
                + "targetMarketChannel=" + targetMarketChannel + ", "
                + "lookoutSdkVersion=" + lookoutSdkVersion + ", "
                + "removePIIFields=" + removePIIFields
                + "}";
    }

    /**
     * Setters each return the builder for chaining; apart from the null check on
     * supportedCapabilities, nothing is validated until build.
     */
    public static final class DeviceDataBuilder extends DeviceDataProto.Builder {

        public Set<String> supportedCapabilities;

        public String deviceConfigVersion;

        public String mitmConfigVersion;

        public String installSource;

        public String otaVersion;

        public String preloadVersion;

        public String targetMarketChannel;

        public String lookoutSdkVersion;

        public boolean removePIIFields;

        // Bit 1 is set once removePIIFields has been assigned
        public byte setBits;

        /**
         * A new builder has every reference field null, removePIIFields false and setBits 0, so
         * build fails until both required properties are supplied.
         */
        public DeviceDataBuilder() {
        }

        @Override
        public Builder supportedCapabilities(Set<String> supportedCapabilities) {
            // Null is rejected at once, naming the property, rather than surfacing later at build.
            if (supportedCapabilities == null) {
                throw new NullPointerException("Null supportedCapabilities");
            }
            this.supportedCapabilities = supportedCapabilities;
            return this;
        }

        @Override
        public Builder deviceConfigVersion(String deviceConfigVersion) {
            // The string properties are optional and accept null, which equals and hashCode then
            // handle as their own case.
            this.deviceConfigVersion = deviceConfigVersion;
            return this;
        }

        @Override
        public Builder mitmConfigVersion(String mitmConfigVersion) {
            this.mitmConfigVersion = mitmConfigVersion;
            return this;
        }

        @Override
        public Builder installSource(String installSource) {
            this.installSource = installSource;
            return this;
        }

        @Override
        public Builder otaVersion(String otaVersion) {
            this.otaVersion = otaVersion;
            return this;
        }

        @Override
        public Builder preloadVersion(String preloadVersion) {
            this.preloadVersion = preloadVersion;
            return this;
        }

        @Override
        public Builder targetMarketChannel(String targetMarketChannel) {
            this.targetMarketChannel = targetMarketChannel;
            return this;
        }

        @Override
        public Builder lookoutSdkVersion(String lookoutSdkVersion) {
            this.lookoutSdkVersion = lookoutSdkVersion;
            return this;
        }

        @Override
        public Builder removePIIFields(boolean removePIIFields) {
            this.removePIIFields = removePIIFields;
            // Records that the flag was assigned, because false from this setter and the untouched
            // default are otherwise indistinguishable; calling it again keeps the bit set.
            setBits |= (byte) 1;
            return this;
        }

        @Override
        public DeviceDataProto build() {
            // setBits can only be 0 or 1 here, so comparing it to 1 is the same as testing bit 1.
            if (setBits == 1 && supportedCapabilities != null) {
                return new DeviceData(
                        supportedCapabilities,
                        deviceConfigVersion,
                        mitmConfigVersion,
                        installSource,
                        otaVersion,
                        preloadVersion,
                        targetMarketChannel,
                        lookoutSdkVersion,
                        removePIIFields);
            }
            // Builds the list of missing names, each preceded by a space; with
            // supportedCapabilities set but removePIIFields never called, the message is "Missing
            // required properties: removePIIFields".
            StringBuilder missing = new StringBuilder();
            if (supportedCapabilities == null) {
                missing.append(" supportedCapabilities");
            }
            if ((setBits & 1) == 0) {
                missing.append(" removePIIFields");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
