package com.peltara.restclient;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to one of the security services. The service is named, not addressed: the rest
 * client fills in the service's base URL unless the request gives one.
 */
public class LookoutRestRequest {

    private final String serviceName;
    private final HttpMethod httpMethod;
    private final ContentType contentType;
    String baseUrl;
    private final String path;
    private final Map<String, String> params;
    private final byte[] body;
    private final Map<String, String> headers = new HashMap<>();
    private final RetryPolicy retryPolicy;
    private final boolean pathLoggingDisabled;

    LookoutRestRequest(Builder builder) {
        this.serviceName = builder.serviceName;
        this.httpMethod = builder.httpMethod;
        this.contentType = builder.contentType;
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
        this.params = builder.params;
        this.body = builder.body;
        this.retryPolicy = builder.retryPolicy;
        this.pathLoggingDisabled = builder.pathLoggingDisabled;
    }

    public String getServiceName() {
        return serviceName;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public boolean shouldGzip() {
        return false;
    }

    @Override
    public String toString() {
        return httpMethod + " " + serviceName + (pathLoggingDisabled ? "" : " " + path);
    }

    public static class Builder {
        private final String serviceName;
        private final HttpMethod httpMethod;
        private final ContentType contentType;
        private String baseUrl;
        private String path;
        private Map<String, String> params = new HashMap<>();
        private byte[] body = new byte[0];
        private RetryPolicy retryPolicy = RetryPolicy.DEFAULT_RETRY;
        private boolean pathLoggingDisabled;

        public Builder(String serviceName, HttpMethod httpMethod, ContentType contentType) {
            this.serviceName = serviceName;
            this.httpMethod = httpMethod;
            this.contentType = contentType;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder pathLoggingDisabled() {
            this.pathLoggingDisabled = true;
            return this;
        }

        public LookoutRestRequest build() {
            return new LookoutRestRequest(this);
        }
    }
}
