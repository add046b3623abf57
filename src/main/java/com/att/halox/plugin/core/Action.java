package com.att.halox.plugin.core;

/** What the plugin is asked to do with the EAP-AKA token. */
public enum Action {
    DELIVERY_EAP_AKA_TOKEN
}
