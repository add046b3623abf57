package com.att.halox.common.pluginBoss.brv;

/** The actions that HaloX instances broadcast to each other. */
public enum BrvAction {
    LOAD_SESSIONS("load_sessions");

    private final String value;

    BrvAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
