package com.att.astb.lib.util;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.util.concurrent.Executors;

public class ErrorLogger {
    public void sendErrorLog(String transID, String functionName, String eventID, String userName, String errorCode, String errorDesc, String category, String authenticationRequestID) {
        if(EndpointsManager.isErrorLoggingEnabled(LoginSdkSetup.getAppContext())) {
            try {
                Executors.newSingleThreadExecutor().execute(new ErrorLogTask(this, transID, functionName, eventID, userName, errorCode, errorDesc, category, authenticationRequestID));
            } catch (Exception e) {
            }
        }
    }
}
