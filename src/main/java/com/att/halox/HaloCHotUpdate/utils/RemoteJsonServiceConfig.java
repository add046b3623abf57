/*
 * Mutable holder for one service entry: a service value, its display name and a numeric id, each
 * with its own getter and setter.
 */
package com.att.halox.HaloCHotUpdate.utils;

public class RemoteJsonServiceConfig {
   private int id;
   private String service_friendly_name;
   private String service;

    public int getID() {
        return this.id;
    }

    public String getServiceFriendlyName() {
        return service_friendly_name;
    }

    public String getService() {
        return this.service;
    }

    public void setID(int id) {
        this.id = id;
    }


    /**
     * Writes the snake_case field directly, with no null or empty check.
     */
    public void setServiceFriendlyName(String serviceFriendlyName) {
        service_friendly_name = serviceFriendlyName;
    }

    public void setService(String service) {
        this.service = service;
    }

}
