package com.peltara.appssecurity.security.events;

/**
 * What a security event tells of the device: its guid and the version of the client policy in
 * force. {@link SecurityEventDataValue} is the value class.
 */
public abstract class SecurityEventData {

    public abstract String getDeviceGuid();

    public abstract long getClientPolicyVersion();

    public abstract static class Builder {
        public abstract Builder deviceGuid(String deviceGuid);

        public abstract Builder clientPolicyVersion(long clientPolicyVersion);

        public abstract SecurityEventData build();
    }
}
