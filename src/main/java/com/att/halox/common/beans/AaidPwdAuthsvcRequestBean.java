package com.att.halox.common.beans;

import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;

/** An authsvc request that signs a user in with user id and password (or a token). */
public class AaidPwdAuthsvcRequestBean extends BaseRequest {
    private String userID;
    private String password;

    public AaidPwdAuthsvcRequestBean(String userID, String password, ResponseType[] response_types, String client_id,
                                     String redirect_uri, ScopeItem[] scopes, String state, String nonce,
                                     String response_mode, String eapToken, String mspToken, String deviceMake,
                                     String deviceModel, String deviceType, String deviceIdentifier, String deviceOS,
                                     String deviceOSVersion, String pushToken, String mkUUID, String mkVersion,
                                     String mkSDKVersion, CCLanguage mkLanguage, String code_challenge,
                                     String code_challenge_method, String mcc, String mnc) {
        super(response_types, client_id, redirect_uri, scopes, state, response_mode, nonce, eapToken, mspToken,
                deviceMake, deviceModel, deviceType, deviceIdentifier, deviceOS, deviceOSVersion, pushToken, mkUUID,
                mkVersion, mkSDKVersion, mkLanguage, code_challenge, code_challenge_method, mcc, mnc);
        this.userID = userID;
        this.password = password;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }
}
