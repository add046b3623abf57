/*
 * Holds an access token with its expiry time in milliseconds, a pool id and two keys, all read
 * from JSON by Gson. Every field is an object type, so any missing key leaves its getter returning
 * null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AssistantBotGoogleSpeechAmazonPollyAccessTokensPojo {

    @SerializedName("accesstoken")
    private String accesstoken;

    @SerializedName("expirationTimeMilliseconds")
    private Long expirationTimeMilliseconds;

    @SerializedName("poolId")
    private String poolId;

    @SerializedName("youtubeApiKey")
    private String youtubeApiKey;

    /**
     * The field and its getter spell the name without the y that the JSON key has.
     */
    @SerializedName("smartyStreetsKey")
    private String smartStreetsKey;

    public Long getExpirationTimeMilliseconds() {
        return expirationTimeMilliseconds;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getPoolId() {
        return poolId;
    }

    public String getYoutubeApiKey() {
        return youtubeApiKey;
    }

    public String getSmartStreetsKey() {
        return smartStreetsKey;
    }
}
