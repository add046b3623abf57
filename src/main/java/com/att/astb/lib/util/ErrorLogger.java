/*
 * When EndpointsManager reports error logging enabled, each call queues one ErrorLogTask on its
 * own background thread; otherwise the call does nothing.
 */
package com.att.astb.lib.util;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ErrorLogger {
    public void sendErrorLog(String transID, String functionName, String eventID, String userName, String errorCode, String errorDesc, String category, String authenticationRequestID) {
        if(EndpointsManager.isErrorLoggingEnabled(LoginSdkSetup.getAppContext())) {
            try {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ErrorLogTask(this, transID, functionName, eventID, userName, errorCode, errorDesc, category, authenticationRequestID));
                // shutdown lets the queued task finish and then ends the thread, so no executor
                // stays alive after a call.
                executor.shutdown();
            } catch (Exception e) {
            }
        }
    }
}
