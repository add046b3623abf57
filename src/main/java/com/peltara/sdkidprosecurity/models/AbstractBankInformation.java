/*
 * Holds one bank account record as an immutable value with three required strings and an optional
 * label, plus a builder that assembles it. The constructor rejects null for any required field, so
 * equals, hashCode and toString use those fields without null checks. Only label is compared and
 * hashed with null handling. The nested builder collects values through setters. In build it
 * reports every unset required property in one exception before creating the concrete
 * AutoValueBankInformation.
 */
package com.peltara.sdkidprosecurity.models;

abstract class AbstractBankInformation extends SdkIdProSecurityBankInformation {

    private final String accountNumber;
    private final String routingInfo;
    private final String userInformationGUID;
    private final String label;

    AbstractBankInformation(final String accountNumber, final String routingInfo, final String userInformationGUID, final String label) {
        if (accountNumber == null) {
            throw new NullPointerException("Null accountNumber");
        }
        this.accountNumber = accountNumber;
        if (routingInfo == null) {
            throw new NullPointerException("Null routingInfo");
        }
        this.routingInfo = routingInfo;
        if (userInformationGUID == null) {
            throw new NullPointerException("Null userInformationGUID");
        }
        this.userInformationGUID = userInformationGUID;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any SdkIdProSecurityBankInformation, not only this class, and compares
        // through its getters. Two implementations holding the same four values are therefore
        // equal.
        if (o instanceof SdkIdProSecurityBankInformation) {
            SdkIdProSecurityBankInformation that = (SdkIdProSecurityBankInformation) o;
            return (this.accountNumber.equals(that.getAccountNumber()))
                    && (this.routingInfo.equals(that.getRoutingInfo()))
                    && (this.userInformationGUID.equals(that.getUserInformationGUID()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()));
        }
        return false;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getRoutingInfo() {
        return routingInfo;
    }

    @Override
    public String getUserInformationGUID() {
        return userInformationGUID;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, letting int overflow
        // wrap. The first step gives 1000003 ^ accountNumber.hashCode(). A null label contributes
        // 0, matching equals, which treats two null labels as equal.
        int h = 1;
        h *= 1000003;
        h ^= accountNumber.hashCode();
        h *= 1000003;
        h ^= routingInfo.hashCode();
        h *= 1000003;
        h ^= userInformationGUID.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : label.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The string includes every field value verbatim, the account number among them.
        return "SdkIdProSecurityBankInformation{"
                + "accountNumber=" + accountNumber
                + ", "
                + "routingInfo=" + routingInfo
                + ", "
                + "userInformationGUID=" + userInformationGUID
                + ", "
                + "label=" + label
                + "}";
    }

    /**
     * These fields stay null until set. The setters for required fields refuse null, so a null
     * here at build time means that setter was never called.
     */
    static final class BankInformationBuilderImpl extends SdkIdProSecurityBankInformation.Builder {
        private String accountNumber;
        private String routingInfo;
        private String userInformationGUID;
        private String label;

        @Override
        public SdkIdProSecurityBankInformation build() {
            // Names are appended one by one so a single exception lists them all. With only
            // routingInfo set, the message is "Missing required properties: accountNumber
            // userInformationGUID".
            String missing = "";
            if (this.accountNumber == null) {
                missing += " accountNumber";
            }
            if (this.routingInfo == null) {
                missing += " routingInfo";
            }
            if (this.userInformationGUID == null) {
                missing += " userInformationGUID";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueBankInformation(this.accountNumber, this.routingInfo, this.userInformationGUID, this.label);
        }

        @Override
        public SdkIdProSecurityBankInformation.Builder setAccountNumber(String accountNumber) {
            if (accountNumber == null) {
                throw new NullPointerException("Null accountNumber");
            }
            this.accountNumber = accountNumber;
            return this;
        }

        @Override
        public SdkIdProSecurityBankInformation.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        @Override
        public SdkIdProSecurityBankInformation.Builder setRoutingInfo(String routingInfo) {
            if (routingInfo == null) {
                throw new NullPointerException("Null routingInfo");
            }
            this.routingInfo = routingInfo;
            return this;
        }

        @Override
        public SdkIdProSecurityBankInformation.Builder setUserInformationGUID(String userInformationGUID) {
            if (userInformationGUID == null) {
                throw new NullPointerException("Null userInformationGUID");
            }
            this.userInformationGUID = userInformationGUID;
            return this;
        }
    }
}
