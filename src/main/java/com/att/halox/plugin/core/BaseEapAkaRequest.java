package com.att.halox.plugin.core;

public class BaseEapAkaRequest {
    // TODO ctor(String, String)


}
