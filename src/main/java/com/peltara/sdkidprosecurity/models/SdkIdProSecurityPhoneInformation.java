package com.peltara.sdkidprosecurity.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * An AutoValue interface class that is used to represent a phone number.
 */
@AutoValue
public abstract class SdkIdProSecurityPhoneInformation {

    /**
     * Builder to construct a {@link SdkIdProSecurityPhoneInformation} instance
     * @return A $AutoValue_SdkIdProSecurityPhoneInformation Builder Object
     */
    public static Builder builder() {
        // AutoValue generates this builder. build() throws IllegalStateException if any of the
        // four properties was never set. Each setter throws NullPointerException on null, since no
        // property is marked @Nullable.
        return new $AutoValue_SdkIdProSecurityPhoneInformation.Builder();
    }

    /**
     * Create a type adapter for a {@link SdkIdProSecurityPhoneInformation}
     * @param gson A Gson object
     * @return A type adapter for a SdkIdProSecurityPhoneInformation object
     */
    public static TypeAdapter<SdkIdProSecurityPhoneInformation> typeAdapter(Gson gson) {
        // The Gson extension puts the adapter on the final AutoValue_ subclass, while the builder
        // lives in the $AutoValue_ base class. Both names are generated from this class name and
        // change if it is renamed.
        return new AutoValue_SdkIdProSecurityPhoneInformation.GsonTypeAdapter(gson);
    }

    /**
     * Get the phone number string value.
     * @return The phone number string value
     */
    public abstract String getPhoneNumber();

    /**
     * Get the label for the phone number.
     * @return A string label for the phone number
     */
    public abstract String getLabel();

    /**
     * Get the country code for the phone number.
     * @return A string country code for the phone number
     */
    public abstract String getCountryCode();

    /**
     * Get the unique user information guid associated with the phone number.
     * @return The unique user information guid associated with the phone number
     */
    public abstract String getUserInformationGUID();

    /**
     * A Builder class to construct a SdkIdProSecurityPhoneInformation instance.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Set the phone number string value.
         * @param phoneNumber The phone number string value
         * @return A Builder instance with a phoneNumber
         */
        public abstract Builder setPhoneNumber(String phoneNumber);

        /**
         * Set the label for the phone number string value.
         * @param label The label string value for the phone number
         * @return A Builder instance with a label
         */
        public abstract Builder setLabel(String label);

        /**
         * Set the country code for the phone number string value.
         * @param countryCode The country code for the phone number
         * @return A Builder instance with a countryCode
         */
        public abstract Builder setCountryCode(String countryCode);

        /**
         * Set the unique user information guid associated with this phone number.
         * @param userInformationGUID The unique user information guid associated with this phone number
         * @return A Builder instance with a userInformationGUID
         */
        public abstract Builder setUserInformationGUID(String userInformationGUID);

        /**
         * Build a SdkIdProSecurityPhoneInformation instance.
         * @return A SdkIdProSecurityPhoneInformation instances.
         */
        public abstract SdkIdProSecurityPhoneInformation build();
    }
}
