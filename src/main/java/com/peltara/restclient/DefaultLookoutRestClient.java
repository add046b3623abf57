package com.peltara.restclient;

import com.peltara.restclient.internal.okhttp.RequestConverter;
import com.peltara.restclient.internal.okhttp.RetryingDispatcher;
import com.peltara.restclient.keymaster.KeymasterAuthToken;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests to the security services. A service's base URL is the services' base URL
 * followed by the service name. With a keymaster token, each request carries a device token for
 * its service, fetched from the keymaster service once and kept until the service refuses it.
 */
public class DefaultLookoutRestClient implements LookoutRestClient {

    private static final Logger logger = LoggerFactory.getLogger(DefaultLookoutRestClient.class);
    static final String KEYMASTER_SERVICE = "keymaster";

    private final OkHttpClient okHttpClient;
    private final String servicesBaseUrl;
    private final KeymasterAuthToken authToken;
    private final RetryingDispatcher dispatcher;
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();

    public DefaultLookoutRestClient(OkHttpClient okHttpClient, String servicesBaseUrl,
            KeymasterAuthToken authToken, RetryingDispatcher dispatcher) {
        this.okHttpClient = okHttpClient;
        this.servicesBaseUrl = servicesBaseUrl.endsWith("/")
                ? servicesBaseUrl.substring(0, servicesBaseUrl.length() - 1) : servicesBaseUrl;
        this.authToken = authToken;
        this.dispatcher = dispatcher;
    }

    String serviceUrl(String serviceName) {
        return servicesBaseUrl + "/" + serviceName;
    }

    @Override
    public LookoutRestResponse dispatchRequest(LookoutRestRequest request) throws LookoutRestException {
        String serviceName = request.getServiceName();
        if (request.getBaseUrl() == null) {
            if (serviceName == null) {
                throw new LookoutRestException("Request names neither a service nor a base url");
            }
            request.baseUrl = serviceUrl(serviceName);
        }
        if (authToken != null && serviceName != null) {
            request.putHeader("Authorization", "Bearer " + deviceToken(serviceName));
        }
        LookoutRestResponse response = send(request);
        if (authToken != null && serviceName != null
                && (response.getHttpStatusCode() == 401 || response.getHttpStatusCode() == 403)) {
            // The service no longer takes the token: the next request asks keymaster again.
            clearTokenStoreUsingServiceName(serviceName);
        }
        return response;
    }

    @Override
    public void clearTokenStoreUsingServiceName(String serviceName) {
        deviceTokens.remove(serviceName);
    }

    private String deviceToken(String serviceName) throws LookoutRestException {
        String token = deviceTokens.get(serviceName);
        if (token == null) {
            LookoutRestRequest tokenRequest =
                    authToken.createDeviceTokenRequest(serviceUrl(KEYMASTER_SERVICE), serviceName);
            LookoutRestResponse response = send(tokenRequest);
            if (response.getHttpStatusCode() != 200) {
                throw new LookoutRestException("Keymaster refused a token for " + serviceName
                        + ": HTTP " + response.getHttpStatusCode());
            }
            token = authToken.parseResponse(response, serviceName);
            deviceTokens.put(serviceName, token);
        }
        return token;
    }

    private LookoutRestResponse send(LookoutRestRequest request) throws LookoutRestException {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        OkHttpClient client = okHttpClient.newBuilder()
                .callTimeout(retryPolicy.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                .build();
        String statName = request.getServiceName() == null ? "none" : request.getServiceName();
        logger.debug("Sending {}", request);
        try (Response response = dispatcher.dispatch(client, RequestConverter.toOkHttpRequest(request),
                retryPolicy, statName)) {
            ResponseBody body = response.body();
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            return new LookoutRestResponse(response.code(), body == null ? new byte[0] : body.bytes(), headers);
        } catch (IOException e) {
            throw new LookoutRestException("Unable to read the response of " + request, e);
        }
    }
}
