package com.att.halox.common.beans;

import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;

/** An authsvc request that signs the device in with its SIM (EAP-AKA) or SNAP token. */
public class DeviceAuthsvcRequestBean extends BaseRequest {

    public DeviceAuthsvcRequestBean(String response_mode, String eapToken, String mspToken, String deviceMake,
                                    String deviceModel, String deviceType, String deviceIdentifier, String deviceOS,
                                    String deviceOSVersion, String pushToken, String mkUUID, String mkVersion,
                                    String mkSDKVersion, CCLanguage mkLanguage, ResponseType[] response_types,
                                    String client_id, String redirect_uri, ScopeItem[] scopes, String state, String nonce,
                                    String code_challenge, String code_challenge_method) {
        super(response_types, client_id, redirect_uri, scopes, state, response_mode, nonce, eapToken, mspToken,
                deviceMake, deviceModel, deviceType, deviceIdentifier, deviceOS, deviceOSVersion, pushToken, mkUUID,
                mkVersion, mkSDKVersion, mkLanguage, code_challenge, code_challenge_method, null, null);
    }
}
