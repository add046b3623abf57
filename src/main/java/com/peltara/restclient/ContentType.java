package com.peltara.restclient;

public enum ContentType {
    JSON("application/json; charset=utf-8"),
    URL_ENCODED("application/x-www-form-urlencoded"),
    PROTOBUF("application/x-protobuf");

    private final String contentType;

    ContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
