/*
 * Holds the SDK settings the host app picks through chained build calls, each of which checks its
 * argument, stores it and returns the same instance. Most build methods throw
 * IllegalArgumentException on null or empty input, but the authentication-method one silently
 * keeps the earlier value. Some values also leave the object: the server environment is persisted
 * through XEnvManager, and the client and invoker IDs are copied into static VariableKeeper fields
 * that other classes, such as ErrorLogTask, read later.
 */
package com.att.astb.lib.util;

import android.content.Context;

import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.utils.XEnvManager;
import com.dalvarel.itool.SystemUtil;

import java.util.Set;

public class ConsumerSdkConfig {


    private static final String TAG = ConsumerSdkConfig.class.getCanonicalName();

    private SDKLIB_LANGUAGE currentLanguage;


    /**
     * Stays null until buildAutMethod gets a non-empty set; the caller's set is stored by
     * reference.
     */
    private Set<AuthenticationMethod> authenticationMethod; // EAP, MSP
    private XEnv currentEnv; // saved in preference
    private HaloCSDKInvokerID currentInvokerID;
    private String currentClientId;

    // optional build params
    private boolean returnCTNwithToken = false;


    public ConsumerSdkConfig buildHaloCLanguage(Context appContext, SDKLIB_LANGUAGE language) {
        if (language != null) {
            currentLanguage = language;
        } else {
            throw new IllegalArgumentException("In valid language!");
        }
        return this;
    }


    /**
     * Besides the field, the environment is saved through XEnvManager, so it outlives this object;
     * a null server throws before anything is saved.
     */
    public ConsumerSdkConfig buildServerEnvironment(Context context, XEnv server) {
        if (server != null) {
            currentEnv = server;
            XEnvManager.SaveUpdateCurrentXEnv(context, server);
        } else {
            throw new IllegalArgumentException("In valid server Environment!");
        }
        return this;
    }

    /**
     * A null or empty set is ignored rather than rejected, so the earlier value, null at first,
     * stays in place.
     */
    public ConsumerSdkConfig buildAutMethod(Set<AuthenticationMethod> authMethod, Context appContext) {
        if (authMethod != null && !authMethod.isEmpty()) {
            authenticationMethod = authMethod;
        }
        return this;
    }

    /**
     * SystemUtil.isTxtEmpty decides what counts as empty; an accepted ID is also published to
     * VariableKeeper.currentClientID, which ErrorLogTask reads as the report's appName.
     */
    public ConsumerSdkConfig buildClientId(String clientId) {
        if (SystemUtil.isTxtEmpty(clientId)) {
            throw new IllegalArgumentException("invalid clientId");
        } else {
            currentClientId = clientId;
            VariableKeeper.currentClientID = currentClientId;
        }
        return this;
    }


    public ConsumerSdkConfig buildInvokerId(HaloCSDKInvokerID invokerID) {
        if (invokerID != null) {
            currentInvokerID = invokerID;
            VariableKeeper.currentInvoker = currentInvokerID;
        } else {
            throw new IllegalArgumentException("In valide invokerID");
        }
        return this;
    }



    public Set<AuthenticationMethod> getAuthenticationMethod() {
        return authenticationMethod;
    }

    public SDKLIB_LANGUAGE getCurrentLanguage() {
        return currentLanguage;
    }

    public boolean getReturnCTNWithToken() {
        return returnCTNwithToken;
    }

    public void setReturnCTNWithToken(boolean input) {
        returnCTNwithToken = input;
    }


    public XEnv getCurrentEnv() {
        return currentEnv;
    }

    public HaloCSDKInvokerID getCurrentInvokerID() {
        return currentInvokerID;
    }

    public String getCurrentClientId() {
        return currentClientId;
    }

}
