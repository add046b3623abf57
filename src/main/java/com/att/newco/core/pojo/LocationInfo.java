/*
 * Serializable holder pairing an insertion-ordered string-to-string map with an integer status
 * code, exposed through plain getters and setters.
 */
package com.att.newco.core.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class LocationInfo implements Serializable {

    private LinkedHashMap<String, String> locations;
    /**
     * Starts at -1 until setStatusCode runs; being boxed, it can also hold null.
     */
    Integer statusCode = -1;

    public LinkedHashMap<String, String> getLocations() {
        return locations;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setLocations(LinkedHashMap<String, String> locations) {
        this.locations = locations;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
