/*
 * Carries one Gson-mapped flag, rgRestoreEvent, and is Serializable; the flag reads false when the
 * key is absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrentEventsInfo implements Serializable {

    @SerializedName("rgRestoreEvent")
    private boolean rgRestoreEvent;

    public boolean isRgRestoreEvent() {
        return rgRestoreEvent;
    }

    public void setRgRestoreEvent(boolean rgRestoreEvent) {
        this.rgRestoreEvent = rgRestoreEvent;
    }
}
