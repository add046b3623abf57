/*
 * Holds the single openMic flag from JSON. As a Boolean it is null, not false, when the key is
 * absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AssistantBotExtrasPojo {

    @SerializedName("openMic")
    private Boolean openMic;

    public Boolean getOpenMic() {
        return openMic;
    }
}
