package com.att.astb.lib.comm.util.handler;

public class ShapeSecurity {
    private String headers;

    public String getHeaders() {
        return headers;
    }
}
