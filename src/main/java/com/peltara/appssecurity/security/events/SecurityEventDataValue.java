/*
 * Immutable value pairing a device identifier with a client policy version, with equality, hashing
 * and a text form built from both fields. The nested builder collects the two fields and returns
 * an instance only when both have been supplied. Otherwise it throws, naming each field that is
 * missing. Because a long cannot be null, the builder records whether the version was given with a
 * flag bit rather than by checking the field.
 */
package com.peltara.appssecurity.security.events;

/**
 * {@link SecurityEventData} implementation.
 *
 */
public final class SecurityEventDataValue extends SecurityEventData {
    public final String deviceGuid;
    public final long clientPolicyVersion;

    public SecurityEventDataValue(String deviceGuid, long clientPolicyVersion) {
        this.deviceGuid = deviceGuid;
        this.clientPolicyVersion = clientPolicyVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SecurityEventData with the same guid and version compares equal, read through its
        // getters. deviceGuid is dereferenced here, so it must be non-null, and the builder
        // ensures that.
        if (o instanceof SecurityEventData) {
            SecurityEventData data = (SecurityEventData) o;
            if (deviceGuid.equals(data.getDeviceGuid()) && clientPolicyVersion == data.getClientPolicyVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long getClientPolicyVersion() {
        return clientPolicyVersion;
    }

    @Override
    public final String getDeviceGuid() {
        return deviceGuid;
    }

    @Override
    public final int hashCode() {
        // The 64-bit version is folded into 32 bits by xoring its high and low halves; for
        // example, version 1 gives 1 ^ 0 = 1, which is then xored with the mixed guid hash.
        int result = (deviceGuid.hashCode() ^ 1000003) * 1000003;
        return result ^ (int) (clientPolicyVersion ^ (clientPolicyVersion >>> 32));
    }

    @Override
    public final String toString() {
        return "SecurityEventData{deviceGuid=" + deviceGuid + ", clientPolicyVersion=" + clientPolicyVersion + "}";
    }

    /**
     * Value class builder.
     *
     */
    public static final class Builder extends SecurityEventData.Builder {
        public String deviceGuid;
        public long clientPolicyVersion;
        // Bit 0 is set once clientPolicyVersion has been given.
        public byte setFlags;

        @Override
        public final SecurityEventData build() {
            // If the version flag is set and a guid is present, an instance is built directly.
            // Otherwise every absent field is listed; for example, if only deviceGuid was set, the
            // message is "Missing required properties: clientPolicyVersion".
            if (setFlags == 1) {
                String guid = deviceGuid;
                if (guid != null) {
                    return new SecurityEventDataValue(guid, clientPolicyVersion);
                }
            }
            StringBuilder missing = new StringBuilder();
            if (deviceGuid == null) {
                missing.append(" deviceGuid");
            }
            if ((1 & setFlags) == 0) {
                missing.append(" clientPolicyVersion");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        @Override
        public final SecurityEventData.Builder clientPolicyVersion(long clientPolicyVersion) {
            this.clientPolicyVersion = clientPolicyVersion;
            setFlags |= 1;
            return this;
        }

        @Override
        public final SecurityEventData.Builder deviceGuid(String deviceGuid) {
            // A null guid is rejected as soon as it is set, so build can only fail for a guid that
            // was never supplied.
            if (deviceGuid == null) {
                throw new NullPointerException("Null deviceGuid");
            }
            this.deviceGuid = deviceGuid;
            return this;
        }
    }
}
