package com.peltara.restclient;

public interface LookoutRestClient {

    /**
     * Sends the request to its service and returns the service's answer, whatever its status.
     *
     * @throws LookoutRestException when the request can't be sent or no answer comes back
     */
    LookoutRestResponse dispatchRequest(LookoutRestRequest request) throws LookoutRestException;

    /**
     * Drops the device token kept for the service, so the next request fetches a new one.
     */
    void clearTokenStoreUsingServiceName(String serviceName);
}
