/*
 * Mutable holder for data passed about a chat: engagement and agent ids, customer name, BAN, a
 * lookup key and instructions, all plain strings with public getters and setters. No validation is
 * done; each field stays null until set.
 */
package com.att.newco.core.pojo;

public class ChatAgentDataPassBody {

    private String engagementID;
    private String agentID;
    private String customerName;
    private String ban;
    /**
     * Stored as given with no checks; nothing here ties it to the BAN or engagement.
     */
    private String lookupKey;
    private String instructions;


    public String getEngagementID() {
        return engagementID;
    }

    public void setEngagementID(String engagementID) {
        this.engagementID = engagementID;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

}
