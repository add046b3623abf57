/*
 * Carries one error report's fields and, when run, sends an ErrorLogRequest to the error-logging
 * URL from EndpointsManager with both listeners attached.
 */
package com.att.astb.lib.util;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.base.HaloXCommonCore;
import com.dalvarel.YesHttp.core.YesHttpEngine;

class ErrorLogTask implements Runnable {
    final String trId, category, eventId, userName, errorCode, errorDescription, authReqId;
    final String iamOn;
    final ErrorLogger errorLogger;
    /**
     * Argument order differs from ErrorLogger.sendErrorLog: its functionName arrives here as
     * iamOn, and category comes eighth.
     */
    ErrorLogTask(ErrorLogger errorLogger, String trId, String iamOn, String eventId, String userName, String errorCode, String errorDescription, String category, String authReqId) {
        this.errorLogger = errorLogger;
        this.trId = trId;
        this.iamOn = iamOn;
        this.category = category;
        this.eventId = eventId;
        this.userName = userName;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.authReqId = authReqId;
    }
    @Override
    public void run(){
        // Read when the task runs, not when it is built, so it is whatever buildClientId last
        // stored, or null if that was never called.
        String clientId = VariableKeeper.currentClientID;
        String providerURLForErrorLoggingRequest = EndpointsManager.getRequestUrlForErrorLogging(LoginSdkSetup.getAppContext());

        ErrorLogRequest errorLogRequest = new ErrorLogRequest(this, providerURLForErrorLoggingRequest, new ErrorLogSuccessListener(this), new ErrorLogErrorListener(this), HaloXCommonCore.yeslog, (short) 2, clientId);
        YesHttpEngine.getYesHttpEngine().send(errorLogRequest);
    }

}
