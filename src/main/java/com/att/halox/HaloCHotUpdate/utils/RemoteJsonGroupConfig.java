/*
 * Mutable holder for one group entry: a group value, its display name and a numeric id, each read
 * and written through a matching getter and setter.
 */
package com.att.halox.HaloCHotUpdate.utils;

public class RemoteJsonGroupConfig {
    private String group;
    private String group_friendly_name;
    /**
     * Stays 0 until setID is called.
     */
    private int id;

    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return this.id;
    }

    public String getGroupFriendlyName() {
        return group_friendly_name;
    }

    public void setGroupFriendlyName(String sn) {
        this.group_friendly_name = sn;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup(String s) {
        this.group = s;
    }
}
