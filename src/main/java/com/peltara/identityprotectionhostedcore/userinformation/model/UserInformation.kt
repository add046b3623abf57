/*
 * Holds ten categories of personal identifiers, each as a list of UserInformationData, in an
 * object that only the nested Builder can create. Callers set the categories they need on a
 * Builder and call build; any category left unset arrives as an empty list rather than null.
 */
package com.peltara.identityprotectionhostedcore.userinformation.model

import java.util.ArrayList

/**
 * Private so that every instance goes through Builder.build, which supplies an empty list for each
 * category not set.
 */
class UserInformation private constructor(
    public val emailAddresses: List<UserInformationData>,
    public val phoneNumbers: List<UserInformationData>,
    public val medicalIds: List<UserInformationData>,
    public val nationalIds: List<UserInformationData>,
    public val driversLicenses: List<UserInformationData>,
    public val bankAccounts: List<UserInformationData>,
    public val creditCards: List<UserInformationData>,
    public val userAccounts: List<UserInformationData>,
    public val passportAccounts: List<UserInformationData>,
    public val socialMediaAccounts: List<UserInformationData>,
) {
    /**
     * Mutable staging object; one Builder can call build repeatedly, and every result shares the
     * Builder's current list references.
     */
    class Builder {
        /**
         * Each Builder gets its own fresh ArrayList for every category, so separate Builders never
         * share default lists.
         */
        public var emailAddresses: List<UserInformationData> = ArrayList()
        public var phoneNumbers: List<UserInformationData> = ArrayList()
        public var medicalIds: List<UserInformationData> = ArrayList()
        public var nationalIds: List<UserInformationData> = ArrayList()
        public var driversLicenses: List<UserInformationData> = ArrayList()
        public var bankAccounts: List<UserInformationData> = ArrayList()
        public var creditCards: List<UserInformationData> = ArrayList()
        public var userAccounts: List<UserInformationData> = ArrayList()
        public var passportAccounts: List<UserInformationData> = ArrayList()
        public var socialMediaAccounts: List<UserInformationData> = ArrayList()

        /**
         * Passes the Builder's list references straight through without copying, in the same order
         * as the constructor parameters.
         */
        public fun build(): UserInformation {
            return UserInformation(
                emailAddresses,
                phoneNumbers,
                medicalIds,
                nationalIds,
                driversLicenses,
                bankAccounts,
                creditCards,
                userAccounts,
                passportAccounts,
                socialMediaAccounts
            )
        }
    }
}
