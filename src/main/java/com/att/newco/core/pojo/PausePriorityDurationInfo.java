/*
 * A mutable pair of strings: a label to display and the duration value it stands for.
 */
package com.att.newco.core.pojo;

/**
 * Class is used to store duration values and labels for Pause and Prioritize actions
 *
 */
public class PausePriorityDurationInfo {

    private String durationLabel;
    private String durationValue;

    public PausePriorityDurationInfo(String durationLabel, String durationValue) {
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
