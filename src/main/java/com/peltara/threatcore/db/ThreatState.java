/*
 * Threat lifecycle states with the text stored in the state column; quotedValue wraps it in single
 * quotes for SQL literals, for example 'open'.
 */
package com.peltara.threatcore.db;

public enum ThreatState {
    OPEN("open"),
    IGNORED("ignored"),
    RESOLVED("resolved");

    public String value;

    ThreatState(String value) {
        this.value = value;
    }

    public final String quotedValue() {
        return "'" + value + "'";
    }
}
