package com.att.halox.plugin.rm.json;

public class JsonArray {

    // TODO size ['']

    // TODO get ['int']
}
