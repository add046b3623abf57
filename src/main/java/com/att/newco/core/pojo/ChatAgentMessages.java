/*
 * Represents one chat message or event from a JSON feed, filled by Gson and read through getters
 * only, since no setters exist. Several keys contain dots, such as "msg.data" and "user.id", and
 * are mapped to plain field names through SerializedName. Queue depth and wait time are boxed
 * Integers, so they are null when the key is absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class ChatAgentMessages {

    @SerializedName("agentName")
    private String agentName;

    //Engagement ID of the chat session
    @SerializedName("engagementID")
    private String engagementID;

    //ID of the agent servicing the chat for this engagement
    @SerializedName("agentID")
    private String agentID;

    /**
     * Dotted keys like this one cannot be Java identifiers, so the annotation is what maps them.
     */
    @SerializedName("agent.alias")
    private String agentAlias;

    @SerializedName("msg.data")
    private String messageData;

    @SerializedName("display.text")
    private String displayText;

    @SerializedName("client.display.text")
    private String clientDisplayText;

    @SerializedName("script.id")
    private String scriptId;


    //State of the engagement
    @SerializedName("state")
    private String state;

    @SerializedName("type")
    private String type;


    @SerializedName("messageType")
    private String messageType;

    @SerializedName("messageText")
    private String messageText;

    /**
     * Kept as a string, so any ordering by sequence must parse it first.
     */
    @SerializedName("sequenceNumber")
    private String sequenceNumber;

    @SerializedName("command")
    private String command;

    @SerializedName("from")
    private String from;

    @SerializedName("user.id")
    private String userID;

    /**
     * Integer rather than int so an absent value stays null instead of becoming 0; callers must
     * check before unboxing.
     */
    @SerializedName("queueDepth")
    private Integer queueDepth;

    @SerializedName("waitTime")
    private Integer waitTime;

    @SerializedName("url")
    private String url;


    /**
     * Gson can use this no-arg constructor to create instances before filling the fields.
     */
    public ChatAgentMessages() {

    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentID() {
        return agentID;
    }

    public String getEngagementID() {
        return engagementID;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getCommand() {
        return command;
    }

    public String getFrom() {
        return from;
    }

    public Integer getQueueDepth() {
        return queueDepth;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserID() {
        return userID;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getClientDisplayText() {
        return clientDisplayText;
    }

    public String getScriptId() {
        return scriptId;
    }

    public String getAgentAlias() {
        return agentAlias;
    }

    public String getMessageData() {
        return messageData;
    }
}
