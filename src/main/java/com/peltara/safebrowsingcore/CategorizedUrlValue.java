/*
 * Immutable storage for the ten CategorizedUrl properties, plus the builder that collects them and
 * checks the required ones. ValueBuilder setters just record values, except url and response,
 * which reject null at once; build then reports every required property still unset and otherwise
 * creates a CategorizedUrlImpl. The constructor repeats the url and response null checks, so
 * equals, hashCode and toString use those fields directly while treating the other reference
 * fields as nullable.
 */
package com.peltara.safebrowsingcore;

import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse;
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason;

import java.util.List;

/**
 * Representation for a categorized url
 *
 **/
abstract class CategorizedUrlValue extends CategorizedUrl {
  /**
   * Throws NullPointerException for a null url or response; the categories list is stored as
   * passed.
   */
  CategorizedUrlValue(
      String url,
      long timestamp,
      String eventGuid,
      URLDeviceResponse response,
      URLReportingReason reason,
      List<Long> categories,
      String policyGuid,
      String userAgent,
      Long endUserNotificationTimeout,
      boolean cascading) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.timestamp = timestamp;
    this.eventGuid = eventGuid;
    if (response == null) {
      throw new NullPointerException("Null response");
    }
    this.response = response;
    this.reason = reason;
    this.categories = categories;
    this.policyGuid = policyGuid;
    this.userAgent = userAgent;
    this.endUserNotificationTimeout = endUserNotificationTimeout;
    this.cascading = cascading;
  }

  private final String url;
  private final long timestamp;
  private final String eventGuid;
  private final URLDeviceResponse response;
  private final URLReportingReason reason;
  private final List<Long> categories;
  private final boolean cascading;
  private final String policyGuid;
  private final String userAgent;
  private final Long endUserNotificationTimeout;

  @Override
  public List<Long> getCategories() {
    return categories;
  }

  @Override
  public String getEventGuid() {
    return eventGuid;
  }

  @Override
  public URLReportingReason getReason() {
    return reason;
  }

  @Override
  public URLDeviceResponse getResponse() {
    return response;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public boolean isCascading() {
    return cascading;
  }

  @Override
  public String getPolicyGuid() {
    return policyGuid;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public Long getEndUserNotificationTimeout() {
    return endUserNotificationTimeout;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CategorizedUrl and compares through its getters, so an instance of another
    // subclass with the same values is equal; nullable fields match only when both are null.
    if (o instanceof CategorizedUrl) {
      CategorizedUrl that = (CategorizedUrl) o;
      return (this.url.equals(that.getUrl()))
          && (this.timestamp == that.getTimestamp())
          && ((this.eventGuid == null) ? (that.getEventGuid() == null) : this.eventGuid.equals(that.getEventGuid()))
          && (this.response.equals(that.getResponse()))
          && ((this.reason == null) ? (that.getReason() == null) : this.reason.equals(that.getReason()))
          && ((this.categories == null) ? (that.getCategories() == null) : this.categories.equals(that.getCategories()))
          && ((this.policyGuid == null) ? (that.getPolicyGuid() == null) : this.policyGuid.equals(that.getPolicyGuid()))
          && ((this.userAgent == null) ? (that.getUserAgent() == null) : this.userAgent.equals(that.getUserAgent()))
          && ((this.endUserNotificationTimeout == null) ? (that.getEndUserNotificationTimeout() == null) : this.endUserNotificationTimeout.equals(that.getEndUserNotificationTimeout()))
          && (this.cascading == that.isCascading());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XORing in each field, in the same order equals compares them,
    // with null fields adding 0.
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    // Folds the 64-bit timestamp by XORing its high half onto its low half, and the compound
    // assignment keeps only the low 32 bits; for timestamp 0x100000002 the high half 1 XOR the low
    // half 2 contributes 3.
    h ^= (timestamp >>> 32) ^ timestamp;
    h *= 1000003;
    h ^= (eventGuid == null) ? 0 : eventGuid.hashCode();
    h *= 1000003;
    h ^= response.hashCode();
    h *= 1000003;
    h ^= (reason == null) ? 0 : reason.hashCode();
    h *= 1000003;
    h ^= (categories == null) ? 0 : categories.hashCode();
    h *= 1000003;
    h ^= (policyGuid == null) ? 0 : policyGuid.hashCode();
    h *= 1000003;
    h ^= (userAgent == null) ? 0 : userAgent.hashCode();
    h *= 1000003;
    h ^= (endUserNotificationTimeout == null) ? 0 : endUserNotificationTimeout.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= cascading ? 1231 : 1237;
    return h;
  }

  @Override
  public String toString() {
    return "CategorizedUrl{"
        + "url=" + url + ", "
        + "timestamp=" + timestamp + ", "
        + "eventGuid=" + eventGuid + ", "
        + "response=" + response + ", "
        + "reason=" + reason + ", "
        + "categories=" + categories + ", "
        + "policyGuid=" + policyGuid + ", "
        + "userAgent=" + userAgent + ", "
        + "endUserNotificationTimeout=" + endUserNotificationTimeout + ", "
        + "cascading=" + cascading
        + "}";
  }

  /**
   * timestamp and cascading are boxed so build can tell an unset value from 0 or false.
   */
  static final class ValueBuilder extends Builder {
    private String url;
    private Long timestamp;
    private String eventGuid;
    private URLDeviceResponse response;
    private URLReportingReason reason;
    private List<Long> categories;
    private String policyGuid;
    private String userAgent;
    private Long endUserNotificationTimeout;
    private Boolean cascading;

    ValueBuilder() {
    }

    @Override
    public final Builder categories(List<Long> categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public final Builder eventGuid(String eventGuid) {
      this.eventGuid = eventGuid;
      return this;
    }

    @Override
    public final Builder reason(URLReportingReason reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public final Builder response(URLDeviceResponse response) {
      // url and response fail fast on null here, so build's missing check catches them only when
      // the setter was never called.
      if (response == null) {
        throw new NullPointerException("Null response");
      }
      this.response = response;
      return this;
    }

    @Override
    public final Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public final Builder url(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }

    @Override
    public final Builder cascading(boolean cascading) {
      this.cascading = cascading;
      return this;
    }

    @Override
    public final Builder policyGuid(String policyGuid) {
      this.policyGuid = policyGuid;
      return this;
    }

    @Override
    public final Builder userAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    @Override
    public final Builder endUserNotificationTimeout(Long endUserNotificationTimeout) {
      this.endUserNotificationTimeout = endUserNotificationTimeout;
      return this;
    }

    @Override
    public final CategorizedUrl build() {
      // Collects the names of all unset required properties before throwing, so one exception
      // lists them all; with only url set on a fresh ValueBuilder the message is "Missing required
      // properties: timestamp response cascading", while CategorizedUrl.builder() presets
      // cascading and would drop that last name.
      String missing = "";
      if (url == null) {
        missing += " url";
      }
      if (timestamp == null) {
        missing += " timestamp";
      }
      if (response == null) {
        missing += " response";
      }
      if (cascading == null) {
        missing += " cascading";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // timestamp and cascading are unboxed here; the checks above guarantee neither is null.
      return new CategorizedUrlImpl(
          url,
          timestamp,
          eventGuid,
          response,
          reason,
          categories,
          policyGuid,
          userAgent,
          endUserNotificationTimeout,
          cascading);
    }
  }
}
