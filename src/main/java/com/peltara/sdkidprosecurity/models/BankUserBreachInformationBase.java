/*
 * Immutable record of a bank account found in a breach, holding account number, routing info, an
 * integer match confidence and an optional label, built through a nested builder. Setters reject
 * null for the three required values, and build() lists any still unset and throws; otherwise it
 * passes the values to the concrete subclass, whose base constructor checks them again. equals and
 * hashCode cover all four fields, with the label compared null-aware.
 */
package com.peltara.sdkidprosecurity.models;

import java.util.Objects;

abstract class BankUserBreachInformationBase extends SdkIdProSecurityBankUserBreachInformation
{
    static final class BankUserBreachInformationBuilder extends Builder
    {
        private String accountNumber;
        private String routingInfo;
        /**
         * Boxed so that null can mean "not set yet"; build() relies on this to detect a missing
         * confidence, and the setter refuses null so it cannot be cleared again.
         */
        private Integer matchConfidence;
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
            // The label is optional: null is stored without a check and build() does not require
            // it.
            this.label = label;
            return this;
        }

        @Override
        public final Builder setMatchConfidence(Integer matchConfidence)
        {
            this.matchConfidence = Objects.requireNonNull(matchConfidence, "Null matchConfidence");
            return this;
        }

        @Override
        public final Builder setRoutingInfo(String routingInfo)
        {
            this.routingInfo = Objects.requireNonNull(routingInfo, "Null routingInfo");
            return this;
        }

        @Override
        public final SdkIdProSecurityBankUserBreachInformation build()
        {
            // Checks run in a fixed order and append each missing name; with only accountNumber
            // and label set, the text is "Missing required properties: routingInfo
            // matchConfidence".
            String missing = "";
            if (accountNumber == null) {
                missing += " accountNumber";
            }
            if (routingInfo == null) {
                missing += " routingInfo";
            }
            if (matchConfidence == null) {
                missing += " matchConfidence";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order matches this class's constructor parameters, with the optional label
            // last.
            return new AutoValue_SdkIdProSecurityBankUserBreachInformation(accountNumber, routingInfo, matchConfidence, label);
        }
    }

    /**
     * Re-checks the three required values, so an instance built without the builder keeps the same
     * non-null guarantee that equals and hashCode depend on.
     */
    BankUserBreachInformationBase(String accountNumber, String routingInfo, Integer matchConfidence, String label)
    {
        this.accountNumber = Objects.requireNonNull(accountNumber, "Null accountNumber");
        this.routingInfo = Objects.requireNonNull(routingInfo, "Null routingInfo");
        this.matchConfidence = Objects.requireNonNull(matchConfidence, "Null matchConfidence");
        this.label = label;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        if (o instanceof SdkIdProSecurityBankUserBreachInformation) {
            SdkIdProSecurityBankUserBreachInformation that = (SdkIdProSecurityBankUserBreachInformation) o;
            // matchConfidence is compared with Integer.equals, so two confidences match by numeric
            // value rather than by boxed reference; the label matches only null to null or equal
            // strings.
            return (this.accountNumber.equals(that.getAccountNumber())) &&
                    (this.routingInfo.equals(that.getRoutingInfo())) &&
                    (this.matchConfidence.equals(that.getMatchConfidence())) &&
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
    public Integer getMatchConfidence()
    {
        return matchConfidence;
    }

    @Override
    public String getRoutingInfo()
    {
        return routingInfo;
    }

    @Override
    public int hashCode()
    {
        // Same scheme as the other records: start at 1, multiply by 1000003 and XOR in each
        // field's hash in equals' order; a null label contributes 0, so equal records always hash
        // alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= accountNumber.hashCode();
        h$ *= 1000003;
        h$ ^= routingInfo.hashCode();
        h$ *= 1000003;
        h$ ^= matchConfidence.hashCode();
        h$ *= 1000003;
        h$ ^= (label == null) ? 0 : label.hashCode();
        return h$;
    }
    /**
     * Assigned only in the constructor; only the label may be null.
     */
    private final String accountNumber;
    private final String routingInfo;
    private final Integer matchConfidence;
    private final String label;
}
