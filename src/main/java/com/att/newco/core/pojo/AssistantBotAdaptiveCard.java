/*
 * Holds a card's type and its list of actions, read from JSON by Gson. Java serialization of it
 * also needs the action objects themselves to be serializable.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssistantBotAdaptiveCard implements Serializable {
    @SerializedName("actions")
    private List<AssistantBotAdaptiveCardActions> actions;
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public List<AssistantBotAdaptiveCardActions> getActions() {
        return actions;
    }
}
