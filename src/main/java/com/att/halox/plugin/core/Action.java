package com.att.halox.plugin.core;

public enum Action {
    DELIVERY_EAP_AKA_TOKEN


}
