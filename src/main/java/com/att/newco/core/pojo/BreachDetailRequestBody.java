/*
 * Mutable holder for one breach record: its dates, source and id as plain strings, plus a list of
 * NotificationDetail entries. It has no serialized-name annotations, so any Gson mapping uses the
 * field names as JSON keys.
 */
package com.att.newco.core.pojo;

import java.util.ArrayList;

public class BreachDetailRequestBody {

    /**
     * Dates are kept as strings with no parsing or format check.
     */
    private String breachDate;
    private String alertDate;
    private String source;
    private String id;
    /**
     * Null until setBreachInfo is called; the getter hands out the stored list itself.
     */
    private ArrayList<NotificationDetail> breachInfo;

    public BreachDetailRequestBody() {
    }

    public String getBreachDate() {
        return breachDate;
    }

    public void setBreachDate(String breachDate) {
        this.breachDate = breachDate;
    }

    public String getAlertDate() {
        return alertDate;
    }

    public void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<NotificationDetail> getBreachInfo() {
        return breachInfo;
    }

    public void setBreachInfo(ArrayList<NotificationDetail> breachInfo) {
        this.breachInfo = breachInfo;
    }

}
