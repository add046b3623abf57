/*
 * Builds the JSON request sent to fetch service info for a list of users, together with its
 * headers and timeouts. JsonBodyBuilder gathers each user's ID into "savedIDs" and each temporary
 * refresh token, prefixed with the client ID, into "refreshTokenList". Either part is left out
 * when its skip flag is set. The read timeout is longer when refresh tokens are requested.
 */
package com.att.astb.lib.services;

import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.LogUtil;
import com.dalvarel.YesHttp.core.JsonRequest;
import com.dalvarel.YesHttp.core.Request;
import com.dalvarel.YesHttp.core.Response;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServiceInfoRequest extends JsonRequest {

    final String clientId;
    final List users;
    final boolean skipSavedIds;
    final boolean skipRefreshTokens;

    /**
     * The body is a field, so every call to JsonBodyBuilder puts into the same object. Repeated
     * puts overwrite the same keys.
     */
    JSONObject body = new JSONObject();

    ServiceInfoRequest(final String urlToUse,
                           final Response.Listener listener,
                           final Response.ErrorListener errorListener,
                           final Request.YesLog yesLog,
                           final short RETRY,
                           final String _clientId,
                           final List _users,
                           final boolean _skipSavedIdsUpdate,
                           final boolean _skipRefreshTokensUpdate) {
        super(urlToUse, listener, errorListener, yesLog, RETRY);
        clientId = _clientId;
        users = _users;
        skipSavedIds = _skipSavedIdsUpdate;
        skipRefreshTokens = _skipRefreshTokensUpdate;
    }

    public String JsonBodyBuilder() {
        try {

            body.put("clientID", clientId);

            JSONArray simpleIdsToSend = new JSONArray();
            JSONArray prefixedRefreshTokensList = new JSONArray();

            ///Step1: get all the savedIDs to send in the request
            for (Iterator<userLogonInfo> iterator = users.iterator(); iterator.hasNext(); ) {
                userLogonInfo nextUser = iterator.next();

                // A user with an empty ID is left out of savedIDs but can still contribute a
                // refresh token.
                if (!TextUtils.isEmpty(nextUser.getUserid())) {
                    simpleIdsToSend.put(nextUser.getUserid());
                }

                ///Prepare temporary refreshTokens list only if kmsi is true
                if (!TextUtils.isEmpty(nextUser.getTempRefreshTokenHolder())) {
                    // Example: clientId "abc" and stored token "xyz" give "abc:xyz".
                    String prefixedRT = clientId + ":" + nextUser.getTempRefreshTokenHolder();    //prefix it
                    prefixedRefreshTokensList.put(prefixedRT);
                }
            }

            // When skipSavedIds is false and no user has an ID, an empty savedIDs array is still
            // sent.
            if(!skipSavedIds) {
                body.put("savedIDs", simpleIdsToSend);
            }

            ///Step2: send the refreshTokens only if at least one user has one
            if(!skipRefreshTokens && prefixedRefreshTokensList.length() > 0) {
                body.put("opType", "services");
                body.put("refreshTokenList", prefixedRefreshTokensList);
            }

        }catch(JSONException jse){
            // On a JSON error, the partly filled body is still returned.
            LogUtil.LogMe("UserServiceInfoHelper exception: " + jse.getMessage());
        }
        return body.toString();
    }

    public void getHeaders(Map<String, String> headers) {
        headers.put("Content-Type", "application/json");
        headers.put("accept", "application/json");
        // User-Agent is sent only when the device metadata supplies a non-empty value.
        if (!TextUtils.isEmpty(DeviceMetadata.getUserAgent())) {
            headers.put("User-Agent", DeviceMetadata.getUserAgent());
        }
    }


    @Override
    public int getReadTimeout() {
        if(!skipRefreshTokens) {
            ///longer timeout if refresh tokens are requested to be updated
            return 4000;
        }else {
            return 2000;
        }
    }

    @Override
    public int getConnectTimeout() {
        return 3000;
    }
}
