/*
 * Immutable bank account record with a builder that decides which fields are required. Setters for
 * account number, routing info and user GUID reject null at once, while the label may stay null.
 * build() checks that each required field was set, then hands the values to the concrete subclass,
 * whose constructor here checks them again. equals and hashCode use all four fields, so two
 * records match only when every field matches, with null labels matching each other.
 */
package com.peltara.sdkidprosecurity.models;

import java.util.Objects;

abstract class BankInformationBase extends SdkIdProSecurityBankInformation
{
    /**
     * Fields start null; each setter overwrites any earlier value and returns this builder so
     * calls can be chained in any order.
     */
    static final class BankInformationBuilder extends Builder
    {
        private String accountNumber;
        private String routingInfo;
        private String userInformationGUID;
        private String label;

        @Override
        public final Builder setAccountNumber(String accountNumber)
        {
            this.accountNumber = Objects.requireNonNull(accountNumber, "Null accountNumber");
            return this;
        }

        @Override
        public final Builder setLabel(String label)
        {
            // Label is the only optional field, so null is stored without a check and build()
            // never asks for it.
            this.label = label;
            return this;
        }

        @Override
        public final Builder setRoutingInfo(String routingInfo)
        {
            this.routingInfo = Objects.requireNonNull(routingInfo, "Null routingInfo");
            return this;
        }

        @Override
        public final Builder setUserInformationGUID(String userInformationGUID)
        {
            this.userInformationGUID = Objects.requireNonNull(userInformationGUID, "Null userInformationGUID");
            return this;
        }

        @Override
        public final SdkIdProSecurityBankInformation build()
        {
            // Collects every missing name before failing, so one exception reports them all; with
            // only the account number set, the message reads "Missing required properties:
            // routingInfo userInformationGUID".
            String missing = "";
            if (accountNumber == null) {
                missing += " accountNumber";
            }
            if (routingInfo == null) {
                missing += " routingInfo";
            }
            if (userInformationGUID == null) {
                missing += " userInformationGUID";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments are passed in the same order as this class's constructor parameters; since
            // all four are strings, a swap here would still compile.
            return new AutoValue_SdkIdProSecurityBankInformation(accountNumber, routingInfo, userInformationGUID, label);
        }
    }

    /**
     * Repeats the builder's null checks, so every instance holds non-null required fields whether
     * or not it came through the builder; equals and hashCode rely on that and call them without
     * guards.
     */
    BankInformationBase(String accountNumber, String routingInfo, String userInformationGUID, String label)
    {
        this.accountNumber = Objects.requireNonNull(accountNumber, "Null accountNumber");
        this.routingInfo = Objects.requireNonNull(routingInfo, "Null routingInfo");
        this.userInformationGUID = Objects.requireNonNull(userInformationGUID, "Null userInformationGUID");
        this.label = label;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }

        // Accepts any SdkIdProSecurityBankInformation and reads the other side through its
        // getters; a null argument fails instanceof and falls through to false.
        if (o instanceof SdkIdProSecurityBankInformation) {
            SdkIdProSecurityBankInformation that = (SdkIdProSecurityBankInformation) o;
            return (this.accountNumber.equals(that.getAccountNumber())) &&
                    (this.routingInfo.equals(that.getRoutingInfo())) &&
                    (this.userInformationGUID.equals(that.getUserInformationGUID())) &&
                    ((this.label == null) ? (that.getLabel() == null) :
                            this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public String getAccountNumber()
    {
        return accountNumber;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public String getRoutingInfo()
    {
        return routingInfo;
    }

    @Override
    public String getUserInformationGUID()
    {
        return userInformationGUID;
    }

    @Override
    public int hashCode()
    {
        // Starts at 1 and, for each field in equals' order, multiplies by 1000003 and XORs in that
        // field's hash; int overflow simply wraps. A null label adds 0. Every field hashed here is
        // also compared in equals, so equal records hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= accountNumber.hashCode();
        h$ *= 1000003;
        h$ ^= routingInfo.hashCode();
        h$ *= 1000003;
        h$ ^= userInformationGUID.hashCode();
        h$ *= 1000003;
        h$ ^= (label == null) ? 0 : label.hashCode();
        return h$;
    }

    @Override
    public String toString()
    {
        // Prints all four fields by name; a null label appears as "null".
        return "SdkIdProSecurityBankInformation{"
                + "accountNumber=" + accountNumber + ", "
                + "routingInfo=" + routingInfo + ", "
                + "userInformationGUID=" + userInformationGUID + ", "
                + "label=" + label
                + "}";
    }

    /**
     * Set once in the constructor; all but the label are never null.
     */
    private final String accountNumber;
    private final String routingInfo;
    private final String userInformationGUID;
    private final String label;
}
