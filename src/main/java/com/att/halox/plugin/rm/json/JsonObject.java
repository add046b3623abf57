package com.att.halox.plugin.rm.json;

public class JsonObject {
    private String keys;

    // TODO getNum ['String']

    // TODO getString ['String']

    public String getKeys() {
        return keys;
    }

    // TODO getJsonValue ['String']

    // TODO getBytes ['String']

    // TODO put ['String,String', 'String,long']
}
