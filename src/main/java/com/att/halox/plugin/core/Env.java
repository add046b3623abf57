package com.att.halox.plugin.core;

public enum Env {
    STAGE, PROD


}
