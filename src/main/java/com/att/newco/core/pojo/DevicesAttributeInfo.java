/*
 * Carries device attributes as a two-level map of strings to NewCoBaseType values, plus an integer
 * status that starts at zero until set.
 */
package com.att.newco.core.pojo;

import java.util.Map;

public class DevicesAttributeInfo {


    /**
     * Stays null until setAttributeList is called.
     */
    private Map<String, Map<String, NewCoBaseType>> attributeList;

    private int status = 0;

    public Map<String, Map<String, NewCoBaseType>> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(Map<String, Map<String, NewCoBaseType>> attributeList) {
        this.attributeList = attributeList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
