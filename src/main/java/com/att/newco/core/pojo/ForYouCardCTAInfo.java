/*
 * Describes a call to action on a For You card. It holds where the action leads, its label, type,
 * action and placement, a retry limit with a use counter, and the loading, success and two error
 * screens shown around a request. The object is Serializable, so the counter travels with it.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForYouCardCTAInfo implements Serializable {

    @SerializedName("destination")
    private String destination;

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("action")
    private String action;

    @SerializedName("placement")
    private String placement;

    /**
     * When built through the constructor, this starts at Integer.MAX_VALUE, which leaves retries
     * effectively unlimited. The class itself never compares it with numOfRetryUsed.
     */
    @SerializedName("maxRetry")
    private int maxRetry = Integer.MAX_VALUE;

    /**
     * This field has no annotation, so Gson maps it by its field name. Only the setter changes it
     * after creation.
     */
    private int numOfRetryUsed = 0;

    @SerializedName("loadingScreen")
    private APILoadingScreenInfo loadingScreen;

    @SerializedName("successScreen")
    private APILoadingScreenInfo successScreen;

    @SerializedName("errorScreen")
    private APILoadingScreenInfo errorScreen;

    /**
     * A second error screen, kept apart from errorScreen and read from the "errorScreen1" key.
     */
    @SerializedName("errorScreen1")
    private APILoadingScreenInfo errorScreen1;

    /**
     * Sets only the label and the four screens; destination, type, action and placement stay null.
     */
    public ForYouCardCTAInfo(String label, APILoadingScreenInfo loadingScreen, APILoadingScreenInfo successScreen, APILoadingScreenInfo errorScreen, APILoadingScreenInfo errorScreen1) {
        this.label = label;
        this.loadingScreen = loadingScreen;
        this.successScreen = successScreen;
        this.errorScreen = errorScreen;
        this.errorScreen1 = errorScreen1;
    }

    public String getAction() {
        return action;
    }

    public String getDestination() {
        return destination;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getPlacement() {
        return placement;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getNumOfRetryUsed() {
        return numOfRetryUsed;
    }

    public void setNumOfRetryUsed(int numOfRetryUsed) {
        this.numOfRetryUsed = numOfRetryUsed;
    }

    public APILoadingScreenInfo getLoadingScreen() {
        return loadingScreen;
    }

    public APILoadingScreenInfo getSuccessScreen() {
        return successScreen;
    }

    public APILoadingScreenInfo getErrorScreen() {
        return errorScreen;
    }

    public APILoadingScreenInfo getErrorScreen1() {
        return errorScreen1;
    }
}
