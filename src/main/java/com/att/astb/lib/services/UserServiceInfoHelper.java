/*
 * Starts a service-info request for a list of users on a one-off background thread and delivers
 * the outcome to a ServiceInfoCallback on the main thread. ServiceInfoRequest builds the request,
 * and ServiceInfoListener parses a successful reply, updating the list in place. On an HTTP error
 * the callback receives the list unchanged and a null response.
 */
package com.att.astb.lib.services;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import android.os.Handler;
import android.os.Looper;

import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.base.HaloXCommonCore;
import com.dalvarel.YesHttp.core.YesHttpEngine;
import com.dalvarel.YesHttp.core.YesHttpError;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UserServiceInfoHelper {

    /**
     * Note the flag order: skipRefreshTokens comes before skipSavedIDsUpdate here, but the
     * listener and request constructors take the saved-IDs flag first.
     */
    public static void fetchServiceInfo(final List _users, boolean skipRefreshTokens, boolean skipSavedIDsUpdate,
                                        final ServiceInfoCallback callback) {
        // Create an executor for running the task in the background
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Create a handler to post the result back on the main thread
        Handler handler = new Handler(Looper.getMainLooper());

        // Execute the task in a background thread
        executor.execute(() -> {

            // The client ID is read when the background task runs, not when fetchServiceInfo is
            // called.
            final String clientID = VariableKeeper.currentClientID;
            String urlToUse = EndpointsManager.getRequestUrlForServiceInfo(LoginSdkSetup.getAppContext());

            ServiceInfoRequest serviceInfoRequest = new ServiceInfoRequest(urlToUse,
                    new ServiceInfoListener(skipSavedIDsUpdate, _users, skipRefreshTokens, handler, callback),
                    (YesHttpError error) -> {
                        LogUtil.LogMe("UserServiceInfoHelper error: " + error.getMessage());
                        handler.post(() -> callback.onResponse(_users, null));
                    }, HaloXCommonCore.yeslog, (short) 2,
                    clientID, _users, skipSavedIDsUpdate, skipRefreshTokens);

            YesHttpEngine.getYesHttpEngine().send(serviceInfoRequest);
        });
        // Calling shutdown right after execute still lets the queued task run, and then lets the
        // thread end instead of keeping the executor alive.
        executor.shutdown();
    }

    // Callback interface to send the result back to the main thread
    public interface ServiceInfoCallback {
        /**
         * finalResponse is the raw server text on success, or null after an HTTP error.
         */
        void onResponse(List<userLogonInfo> _users, String finalResponse);
    }
}
