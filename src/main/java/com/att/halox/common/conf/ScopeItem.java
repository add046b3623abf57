/*
 * Holds eight scope names as constants with lowercase string values, and fromValue scans values()
 * for an exact match, throwing IllegalArgumentException on empty, null or unknown input. Unlike
 * the other enums here, toString is not overridden, so it returns the constant name, such as
 * ScopeItem_email rather than email.
 */
package com.att.halox.common.conf;

public enum ScopeItem {

    ScopeItem_openid ("openid"),
    ScopeItem_address ("address"),
    ScopeItem_name ("name"),
    ScopeItem_gender ("gender"),
    ScopeItem_picture ("picture"),
    ScopeItem_phone ("phone"),
    ScopeItem_profile ("profile"),
    ScopeItem_email ("email");

    private final String value;

    ScopeItem(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }

    public static ScopeItem fromValue(String v) {
        if ("".equals(v) || (v == null))
            throw new IllegalArgumentException(v);
        for (ScopeItem m : ScopeItem.values()) {
            if (m.getValue().equals(v)) {
                return m;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
