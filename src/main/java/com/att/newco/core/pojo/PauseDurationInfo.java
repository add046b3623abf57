/*
 * A mutable pair of strings, a duration's display label and its value, set together by the
 * constructor and changed one at a time through the setters.
 */
package com.att.newco.core.pojo;

public class PauseDurationInfo {
    private String durationLabel;
    private String durationValue;

    public PauseDurationInfo(String durationLabel, String durationValue) {
        this.durationLabel = durationLabel;
        this.durationValue = durationValue;
    }

    public String getDurationLabel() {
        return durationLabel;
    }

    public void setDurationLabel(String durationLabel) {
        this.durationLabel = durationLabel;
    }

    public String getDurationValue() {
        return durationValue;
    }

    public void setDurationValue(String durationValue) {
        this.durationValue = durationValue;
    }
}
