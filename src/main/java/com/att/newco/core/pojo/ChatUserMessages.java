/*
 * Holds one chat message with its engagement id, a retry flag and an optional Android View tied to
 * it; every field has a getter and a setter.
 */
package com.att.newco.core.pojo;

import android.view.View;

public class ChatUserMessages {
    private String message;
    private String engagementId;
    private boolean isRetry;
    /**
     * Holds a reference to the View, so keeping this object alive also keeps that View alive.
     */
    private View conatainer;

    public ChatUserMessages( String message, String engagementId, boolean isRetry,View container) {
        this.message = message;
        this.engagementId = engagementId;
        this.isRetry = isRetry;
        this.conatainer = container;
    }


    /**
     * Leaves the container null, so callers of getConatainer must handle a message created without
     * a View.
     */
    public ChatUserMessages(String message, String engagementId, boolean isRetry) {
        this.message = message;
        this.engagementId = engagementId;
        this.isRetry = isRetry;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public void setEngagementId(String engagementId) {
        this.engagementId = engagementId;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public View getConatainer() {
        return conatainer;
    }

    public void setConatainer(View conatainer) {
        this.conatainer = conatainer;
    }
}
