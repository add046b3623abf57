package com.att.halox.plugin.core;

public class Base64 {

    // TODO decode ['String']

    // TODO encode ['byte[]']
}
