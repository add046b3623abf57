package com.peltara.sdkcoresecurity;

/**
 * A named value that identifies the user's account to the security services, e.g. "accountid".
 */
public final class SdkCoreSecurityKeyValuePair {

    private final String key;
    private final String value;

    private SdkCoreSecurityKeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static final class Builder {
        private String key;
        private String value;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * @throws IllegalStateException when the key or the value is missing
         */
        public SdkCoreSecurityKeyValuePair build() {
            if (key == null || value == null) {
                throw new IllegalStateException("Missing required properties:"
                        + (key == null ? " key" : "") + (value == null ? " value" : ""));
            }
            return new SdkCoreSecurityKeyValuePair(key, value);
        }
    }
}
