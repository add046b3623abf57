package com.peltara.restclient.keymaster;

import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.restclient.ContentType;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Master Bearer Auth for Keymaster requests.
 */
public class MasterAuthToken extends KeymasterAuthToken {

    /**
     * Appended to the host given to createDeviceTokenRequest.
     */
    public static final String DEVICE_MASTER_TOKEN_PATH = "/api/auth/public/v1/device_token_m";
    protected final String mMasterToken;
    protected static final String TOKEN_KEY = "service_tokens";

    public MasterAuthToken(String masterToken) {
        mMasterToken = masterToken;
    }

    @Override
    public LookoutRestRequest createDeviceTokenRequest(String host, String services) {
        HashMap<String, String> param = new HashMap<>();
        // The services string goes in form field "s". For a POST, RequestConverter sends non-empty
        // params as a form body.
        param.put("s", services);
        LookoutRestRequest request = new LookoutRestRequest.Builder(null, HttpMethod.POST,
                ContentType.URL_ENCODED)
                .baseUrl(host)
                .path(DEVICE_MASTER_TOKEN_PATH)
                .params(param)
                .build();
        // The master token is sent as the Auth-Token header on each device token request.
        request.putHeader("Auth-Token", mMasterToken);
        return request;
    }

    /**
     * Parse a LookoutRestResponse to extract the service token
     *
     * @param response    LookoutRestResponse to be parsed
     * @param serviceName Name of service to get the token for
     * @return The service token
     * @throws com.peltara.restclient.LookoutRestException Thrown if there is an exception parsing the response
     */
    @Override
    public String parseResponse(LookoutRestResponse response, String serviceName)
            throws LookoutRestException {
        try {
            // The response body is decoded as UTF-8 before parsing.
            JSONObject responseBody = new JSONObject(new String(response.getBody(), LookoutCharsets
                    .UTF_8));
            // Expects {"service_tokens": {serviceName: token}}. A missing object or key throws
            // JSONException, which is rethrown as LookoutRestException.
            return responseBody.getJSONObject(TOKEN_KEY).getString(serviceName);
        } catch (JSONException e) {
            throw new LookoutRestException("Error parsing response JSON", e);
        }
    }

}
