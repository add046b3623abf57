package com.peltara.safebrowsingcore;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse;
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason;

import java.util.List;

/**
 * Abstract value type for a url with its categories and reporting outcome. Instances come from
 * builder() or the Gson adapter, and equality covers every field.
 */
public abstract class CategorizedUrl {

    public abstract List<Long> getCategories();

    public abstract String getEventGuid();

    public abstract URLReportingReason getReason();

    public abstract URLDeviceResponse getResponse();

    public abstract long getTimestamp();

    public abstract String getUrl();

    public abstract boolean isCascading();

    public abstract String getPolicyGuid();

    public abstract String getUserAgent();

    public abstract Long getEndUserNotificationTimeout();

    /**
     * Presets cascading to false so build() never fails on it. url, timestamp and response must
     * still be set.
     */
    public static Builder builder() {
        return new CategorizedUrlValue.ValueBuilder().cascading(false);
    }

    /**
     * Create a new {@link CategorizedUrl} with a given url. Returns a copy of the {@link CategorizedUrl} passed in but with the
     * new url and the given eventGuid, keeping all other attributes the same
     *
     * @param eventGuid the eventGuid of the resulting {@link CategorizedUrl}
     * @param newUrl the new url of the resulting {@link CategorizedUrl}
     * @param origUrl refers to the {@link CategorizedUrl} to copy
     * @return a copy of origUrl but with eventGuid
     */
    public static CategorizedUrl buildWithEventGuidAndUrl(String eventGuid, String newUrl, CategorizedUrl origUrl) {
        // Only url and eventGuid change. The categories list is passed on by reference, so both
        // objects share it. origUrl must not be null.
        return CategorizedUrl.builder()
                .url(newUrl)
                .categories(origUrl.getCategories())
                .reason(origUrl.getReason())
                .response(origUrl.getResponse())
                .timestamp(origUrl.getTimestamp())
                .cascading(origUrl.isCascading())
                .policyGuid(origUrl.getPolicyGuid())
                .userAgent(origUrl.getUserAgent())
                .endUserNotificationTimeout(origUrl.getEndUserNotificationTimeout())
                .eventGuid(eventGuid)
                .build();
    }

    /**
     * Unlike buildWithEventGuidAndUrl, the eventGuid is not copied and stays null, and the user
     * agent is replaced by the given one.
     */
    public static CategorizedUrl getCategorizedUrlForAnalysis(String newUrl, CategorizedUrl userActionUrl, String userAgent) {
        return CategorizedUrl.builder()
                .url(newUrl)
                .categories(userActionUrl.getCategories())
                .reason(userActionUrl.getReason())
                .response(userActionUrl.getResponse())
                .timestamp(userActionUrl.getTimestamp())
                .cascading(userActionUrl.isCascading())
                .policyGuid(userActionUrl.getPolicyGuid())
                .userAgent(userAgent)
                .endUserNotificationTimeout(userActionUrl.getEndUserNotificationTimeout())
                .build();
    }

    /**
     * Returns a new adapter on each call. It reads and writes the field names fixed in
     * CategorizedUrlImpl.
     */
    public static TypeAdapter<CategorizedUrl> typeAdapter(Gson gson) {
        return new CategorizedUrlImpl.CategorizedUrlTypeAdapter(gson);
    }

    public static abstract class Builder {
        public abstract Builder categories(List<Long> categories);

        public abstract Builder eventGuid(String eventGuid);

        public abstract Builder reason(URLReportingReason reason);

        public abstract Builder response(URLDeviceResponse response);

        public abstract Builder timestamp(long timestamp);

        public abstract Builder url(String url);

        public abstract Builder cascading(boolean cascading);

        public abstract Builder policyGuid(String policyGuid);

        public abstract Builder userAgent(String userAgent);

        public abstract Builder endUserNotificationTimeout(Long endUserNotificationTimeout);

        public abstract CategorizedUrl build();
    }
}
