package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One attribute of a device or network as the gateway reports it, e.g. {"value":"5"}.
 */
public class NewCoBaseType implements Serializable {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
