package com.att.halox.plugin.rm.json;

public class JsonValue {

    // TODO toJsonString ['']
}
