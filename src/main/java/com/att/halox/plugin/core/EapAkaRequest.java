package com.att.halox.plugin.core;

import java.util.Map;

/** One of the two EAP-AKA requests to the entitlement server: where it goes, its headers and its body. */
public interface EapAkaRequest {

    EndPointUrl loadUrl();

    void applyHeader(Map<String, String> headers);

    String buildRequestData(String lastParameter);
}
