package com.peltara.restclient.keymaster;

import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;

/**
 * How the rest client gets a device token for a service from keymaster.
 */
public abstract class KeymasterAuthToken {

    public abstract LookoutRestRequest createDeviceTokenRequest(String host, String services);

    public abstract String parseResponse(LookoutRestResponse response, String serviceName)
            throws LookoutRestException;
}
