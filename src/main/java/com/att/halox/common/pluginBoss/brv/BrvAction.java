package com.att.halox.common.pluginBoss.brv;

public class BrvAction {
    public static final String LOAD_SESSIONS = "LOAD_SESSIONS";


}
