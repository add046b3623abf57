/*
 * Immutable value holding a domain with its reporting reason, device response, policy GUID and
 * notification timeout, as a concrete BlacklistedURLCategory. The constructor rejects a null
 * domain or response, so equals and hashCode use those two fields directly and treat the other
 * three as nullable. Equality is checked through the getters of any BlacklistedURLCategory, and
 * hashCode folds the same five fields, so two equal objects hash alike.
 */
package com.peltara.safebrowsingcore;

import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse;
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason;

final class BlacklistedUrlValue extends BlacklistedURLCategory {
    /**
     * Domain is checked before anything is assigned and response before its own assignment, so a
     * null in either throws NullPointerException naming that field; reason, policyGuid and the
     * timeout may be null.
     */
    BlacklistedUrlValue(String domain, URLReportingReason reason, URLDeviceResponse response, String policyGuid, Long endUserNotificationTimeout) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      this.reason = reason;
      if (response == null) {
        throw new NullPointerException("Null response");
      }
      this.response = response;
      this.policyGuid = policyGuid;
      this.endUserNotificationTimeout = endUserNotificationTimeout;
    }

    private final String domain;
    private final URLReportingReason reason;
    private final URLDeviceResponse response;
    private final String policyGuid;
    private final Long endUserNotificationTimeout;

    @Override
    public final String getDomain() {
      return domain;
    }

    @Override
    public final URLReportingReason getReason() {
      return reason;
    }

    @Override
    public final URLDeviceResponse getResponse() {
      return response;
    }

    @Override
    public final String getPolicyGuid() {
      return policyGuid;
    }

    @Override
    public final Long getEndUserNotificationTimeout() {
      return endUserNotificationTimeout;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares against the abstract type, not this class, so any BlacklistedURLCategory whose
      // getters return matching values counts as equal; a nullable field matches only when both
      // sides are null.
      if (o instanceof BlacklistedURLCategory) {
        BlacklistedURLCategory that = (BlacklistedURLCategory) o;
        return (this.domain.equals(that.getDomain()))
             && ((this.reason == null) ? (that.getReason() == null) : this.reason.equals(that.getReason()))
             && ((this.response.equals(that.getResponse())))
             && ((this.policyGuid == null) ? (that.getPolicyGuid() == null) : this.policyGuid.equals(that.getPolicyGuid()))
             && ((this.endUserNotificationTimeout == null) ? (that.getEndUserNotificationTimeout() == null) : this.endUserNotificationTimeout.equals(that.getEndUserNotificationTimeout()));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // Each step multiplies by 1000003 and then XORs in one field, in the same order equals
      // compares them, with a null field contributing 0.
      int h = 1;
      h *= 1000003;
      h ^= domain.hashCode();
      h *= 1000003;
      h ^= (reason == null) ? 0 : reason.hashCode();
      h *= 1000003;
      h ^= response.hashCode();
      h *= 1000003;
      h ^= (policyGuid == null) ? 0 : policyGuid.hashCode();
      h *= 1000003;
      h ^= (endUserNotificationTimeout == null) ? 0 : endUserNotificationTimeout.hashCode();
      return h;
    }

    @Override
    public final String toString() {
      // The label names the abstract type rather than this class.
      return "BlacklistedURLCategory{"
           + "domain=" + domain + ", "
           + "reason=" + reason + ", "
           + "response=" + response + ", "
           + "policyGuid=" + policyGuid + ", "
           + "endUserNotificationTimeout=" + endUserNotificationTimeout
           + "}";
    }
}
