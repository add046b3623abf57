/*
 * Describes one step read from JSON: its name, whether it is required, a list of options and
 * whether free-form input is allowed. It offers getters only.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StepsInfo {

    @SerializedName("stepName")
    private String stepName;

    @SerializedName("required")
    private String required;

    @SerializedName("options")
    private ArrayList<String> optionsArrayList;

    /**
     * Boxed, so a missing key gives null, and unboxing the getter's result then throws
     * NullPointerException.
     */
    @SerializedName("allowFreeForm")
    private Boolean allowFreeForm;


    public String getStepName() {
        return stepName;
    }

    public String getRequired() {
        return required;
    }

    public Boolean getAllowFreeForm() {
        return allowFreeForm;
    }

    public ArrayList<String> getOptionsArrayList() {
        return optionsArrayList;
    }
}
