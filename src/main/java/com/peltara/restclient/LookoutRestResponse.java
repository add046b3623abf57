package com.peltara.restclient;

import java.util.Map;

public class LookoutRestResponse {

    private final int httpStatusCode;
    private final byte[] body;
    private final Map<String, String> headers;

    public LookoutRestResponse(int httpStatusCode, byte[] body, Map<String, String> headers) {
        this.httpStatusCode = httpStatusCode;
        this.body = body;
        this.headers = headers;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
