package com.att.astb.lib.comm.util.handler;

import java.util.Map;

/** Gives the request-signing headers that the app's security guard makes for each call. */
public interface ShapeSecurity {
    Map<String, String> getHeaders();
}
