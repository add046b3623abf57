/*
 * Moves every user stored under an old client ID to a new client ID and reports one overall result
 * through SeamlessMigrationResponse on the main thread. Each user runs as its own task on a fixed
 * thread pool. Users without a temporary refresh token just have their stored client ID switched.
 * Others have their token exchanged for the new client through
 * HaloCHttpProvider.tokenAuthenticate, and the outcome is either written to preferences by
 * updateSharedPrefs or recorded as a failure by reportFailure. Each user's outcome is a
 * TokenMigrationBean marked "success" or "failure", and migrateAllUsers folds these into overall
 * success, a 2001 error or a 902 error. The static transactionId and migrationResults are reset at
 * the start of each run and shared by all of its tasks.
 */
package com.att.astb.lib.services;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;

import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.TokenMigrationBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.util.DeviceMetadata;
import com.att.astb.lib.util.ErrorInfoHelper;
import com.att.astb.lib.util.ErrorLogger;
import com.att.astb.lib.util.HaloCHttpProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.StringCipher;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.ScopeItem;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.core.AuthsvcRequestListener;

import org.json.JSONObject;

public abstract class TokenMigrationHelper {
    static String logPrefix = "TokenMigration - ";
    /**
     * Set once per migrateAllUsers run, before any task starts. reportFailure uses it as the
     * transaction ID of every error log in that run.
     */
    static String transactionId;

    /**
     * Replaced with a fresh list at the start of each run. It is filled only after every future
     * has been collected.
     */
    private static List<TokenMigrationBean> migrationResults;

    /**
     * Blocks the calling thread until invokeAll returns. Every exit path ends in a post to the
     * main looper, and any exception caught here is reported as success.
     */
    public static void migrateAllUsers(String oldClientID, String newClientID, SeamlessMigrationResponse response, ShapeSecurity sm) {
        MigrationResponse finalResponse = new MigrationResponse();

        // Create a fixed-size ExecutorService limited to the configured migration thread count
        ExecutorService executor = Executors.newFixedThreadPool(Constants.maxMigrationThreadCount);
        Handler handler = new Handler(Looper.getMainLooper());

        try {
            LogUtil.LogMe(logPrefix + "oldClientID: " + oldClientID + ", newClientID: " + newClientID);
            migrationResults = new ArrayList<>();
            // Generated before the tasks are created, so every reportFailure call in this run logs
            // under the same ID.
            transactionId = SystemUtil2.generateRandomString32();

            // STEP1: Get all registered users from SP
            List<userLogonInfo> registeredUsers = SystemUtil2.getUsersForClient(oldClientID);

            // A null or empty user list skips the pool entirely and reports success.
            if (registeredUsers != null && registeredUsers.size() > 0) {
                LogUtil.LogMe(logPrefix + "Total users to migrate: " + registeredUsers.size());
                List<Callable<TokenMigrationBean>> tasks = new ArrayList<>();

                // Create a task for each user and add to the list
                for (userLogonInfo _nextUser : registeredUsers) {
                    // Each lambda captures its own user, and the bean it returns carries that
                    // user's outcome.
                    Callable<TokenMigrationBean> task = () -> migrateUser(_nextUser, oldClientID, newClientID, response, sm);
                    tasks.add(task);
                }

                // Execute all tasks in parallel
                if (tasks.size() > 0) {
                    LogUtil.LogMe(logPrefix + "Execute Migration for all Users in parallel");
                    List<Future<TokenMigrationBean>> futures;

                    try {
                        // invokeAll runs the tasks on at most Constants.maxMigrationThreadCount
                        // threads and returns only when each has completed, so every future below
                        // is already done.
                        futures = executor.invokeAll(tasks);
                        LogUtil.LogMe(logPrefix + "Shutdown ExecutorService to release resources from memory.");
                        // Since invokeAll has already waited for every task, shutdown only
                        // releases the threads. awaitTermination and shutdownNow matter only if
                        // the pool threads are slow to stop.
                        executor.shutdown();

                        // Wait up to the migration timeout
                        if (!executor.awaitTermination(Constants.MIGRATION_TIMEOUT, TimeUnit.SECONDS)) {
                            // If threads are still running after the timeout, try forcing them to complete
                            executor.shutdownNow();
                        }

                        for (Future<TokenMigrationBean> future : futures) {
                            // get does not block here. It rethrows a task exception as
                            // ExecutionException, which the catch below turns into overall
                            // success.
                            TokenMigrationBean res = future.get();

                            if (res != null) {
                                migrationResults.add(res);
                            }
                        }

                        ///Step2: Generate the final response
                        boolean atleastOneSuccess = migrationResults.stream().anyMatch(_item -> {
                            if (_item.getStatus() != null) {
                                return _item.getStatus().equalsIgnoreCase("success");
                            }
                            return false;
                        });

                        if (atleastOneSuccess) {
                            for (TokenMigrationBean _item1 : migrationResults) {
                                // In a partial success, users that failed with 902 are still moved
                                // to the new client ID with their refresh token removed.
                                // updateSharedPrefs also switches their bean to success when their
                                // preferences exist.
                                if (_item1.getErrorCode() != null && _item1.getErrorCode().equals("902")) {
                                    LogUtil.LogMe(logPrefix + "Partial success scenario - Remove RT and update clientID for failure 902 userId: " + _item1.getUserId());
                                    updateSharedPrefs(_item1.getUserId(), _item1.getNewClientId(), null, true, _item1);
                                }
                            }

                            ///Return success (partial)
                            LogUtil.LogMe(logPrefix + "Migration task is complete. Return success!");
                            finalResponse.setStatus("success");

                            handler.post(() -> response.onSuccess(finalResponse));
                        } else {
                            boolean atleastOneFaiure2001 = migrationResults.stream().anyMatch(_item -> {
                                if (_item.getErrorCode() != null) {
                                    return _item.getErrorCode().equals("2001");
                                }
                                return false;
                            });

                            // With no success at all, any 2001 failure wins over the generic 902
                            // error. For example, results [902, 2001] report 2001, while [902,
                            // 902] report 902.
                            if (atleastOneFaiure2001) {
                                LogUtil.LogMe(logPrefix + "Return 2001 Error");
                                handler.post(() -> {
                                    response.onFailure(new SDKError("2001",
                                            "System failure while encryption or decryption of data",
                                            "ENCRYPTION_DECRYPTION_FAIL"));
                                });
                            } else {
                                ///Return 902 because none of them was a success
                                LogUtil.LogMe(logPrefix + "Return 902 Error");
                                handler.post(() -> {
                                    response.onFailure(new SDKError("902",
                                            ErrorInfoHelper.getErrorMessage("902"),
                                            ErrorInfoHelper.getErrorText("902")));
                                });
                            }
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        ///Generic failure occurred - Success scenario
                        finalResponse.setStatus("success");
                        // An interrupted wait or a task exception is reported as success, not as
                        // an error.
                        handler.post(() -> response.onSuccess(finalResponse));
                    }
                }
            } else {
                LogUtil.LogMe(logPrefix + "No users to migrate. Return success!");
                finalResponse.setStatus("success");

                // Switch back to the main thread to call onSuccess
                handler.post(() -> response.onSuccess(finalResponse));
            }
        } catch (Exception e) {
            ///Generic failure occurred - Success scenario
            finalResponse.setStatus("success");
            // Any other exception not caught above also ends in success.
            handler.post(() -> response.onSuccess(finalResponse));
        }
    }

    /**
     * Returns one user's bean after an outcome is settled or the wait times out. The bean is
     * written by whichever callback or fallback settles first.
     */
    private static TokenMigrationBean migrateUser(userLogonInfo _nextUser, String oldClientID, String newClientID,
                                                  SeamlessMigrationResponse response, ShapeSecurity sm) {
        LogUtil.LogMe(logPrefix + "Start token migration for " + _nextUser.getUserid());
        // The latch lets this pool thread wait for the asynchronous token call. The settled flag
        // lets only one of onFailed, onSuccess, the timeout path or the wait-error path write the
        // outcome.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicBoolean settled = new AtomicBoolean(false);
        String username = _nextUser.getUserid();
        String accountTypeByUserIdDomain = AccountTypes.getAccountTypeByUserIdDomain(_nextUser.getUserid());
        final TokenMigrationBean pendingObj = new TokenMigrationBean(oldClientID, newClientID, username, accountTypeByUserIdDomain);

        try {
            // An empty temporary refresh token means there is nothing to exchange. The client ID
            // is switched at once and the latch released without a network call.
            if (TextUtils.isEmpty(_nextUser.getTempRefreshTokenHolder())) {
                ///Update Old ClientID with new one !!! --- users will be migrated.
                LogUtil.LogMe(logPrefix + "KMSI is false for user: " + _nextUser.getUserid() + ". Update user ClientID to new one.");
                updateSharedPrefs(_nextUser.getUserid(), newClientID, null, true, pendingObj);
                countDownLatch.countDown();
            } else {
                final ResponseType[] respType = {
                        ResponseType.ResponseType_CODE,
                        ResponseType.ResponseType_ID_TOKEN,
                        ResponseType.ResponseType_TOKEN};
                final ScopeItem[] scopeItems_profile = {
                        ScopeItem.ScopeItem_openid,
                        ScopeItem.ScopeItem_profile,
                        ScopeItem.ScopeItem_email,
                        ScopeItem.ScopeItem_address};
                final String state = SystemUtil2.generateRandomString10();
                final String nonce = SystemUtil2.generateRandomString10();
                AaidPwdAuthsvcRequestBean authSvcRequestBean = new AaidPwdAuthsvcRequestBean(_nextUser.getUserid(), "", respType,
                        newClientID, IntentConstants.redirectUri, scopeItems_profile, nonce, state,
                        "fragment", "", "", DeviceMetadata.getManufacturer(), DeviceMetadata.getModel(),
                        DeviceMetadata.getDeviceType(), DeviceMetadata.getDeviceIdentifier(), DeviceMetadata.getOsName(),
                        DeviceMetadata.getOsVersion(), DeviceMetadata.getDeviceIdOrEmpty(), IntentConstants.mkUUId,
                        DeviceMetadata.getLibraryVersion(), DeviceMetadata.getSdkVersion(), SystemUtil2.getCCLanguage(),
                        "", "", null, null);

                // The stored transaction ID is attached only when one has already been set.
                if (!TextUtils.isEmpty(VariableKeeper.trId)) {
                    SystemUtil2.addTrIdToRequest(authSvcRequestBean);
                }

                String endpoint = EndpointsManager.getRequestUrlForAuthorize(LoginSdkSetup.getAppContext());
                authSvcRequestBean.setRequestUrl(endpoint);
                // The old refresh token is sent prefixed with the old client ID. For example,
                // client "old" and token "rt" give "old:rt".
                String refreshTokenHolder = oldClientID + ":" + _nextUser.getTempRefreshTokenHolder();

                ///Invoke Token Migration API call
                LogUtil.LogMe(logPrefix + "Invoke Token Authenticator: user: " + _nextUser.getUserid());
                HaloCHttpProvider.tokenAuthenticate(LoginSdkSetup.getAppContext(), refreshTokenHolder,
                        authSvcRequestBean, new AuthsvcRequestListener() {
                            @Override
                            public void onFailed(AuthsvcError error) {
                                // compareAndSet lets only the first outcome through. A callback
                                // that arrives after the timeout path has claimed the user returns
                                // without touching the bean or the latch.
                                if (!settled.compareAndSet(false, true)) {
                                    return;
                                }
                                LogUtil.LogMe(logPrefix + "SDK Failure for user: " + _nextUser.getUserid());
                                // The error body is the full failed response if present, otherwise
                                // the error description, and an empty string when no error object
                                // arrives.
                                String body = error == null ? "" : error.getFullFailedResponse() != null
                                        ? error.getFullFailedResponse() : String.valueOf(error.getError_description());
                                handleMigrationError(body, _nextUser, newClientID, pendingObj);
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onSuccess(AuthsvcResponse authsvcResponse) {
                                if (!settled.compareAndSet(false, true)) {
                                    return;
                                }
                                LogUtil.LogMe(logPrefix + "RT Authenticator API call success: user: " + _nextUser.getUserid());
                                Token token = new Token(authsvcResponse.getAccess_token(), _nextUser.getUserid(),
                                        authsvcResponse.getRefresh_token());
                                token.setId_token(authsvcResponse.getId_token());
                                token.setToken_type(authsvcResponse.getToken_type());
                                token.setClient_id(newClientID);
                                // The new RT is stored only when an access token came back.
                                if (token.getAccess_token() != null) {
                                    updateSharedPrefs(_nextUser.getUserid(), newClientID, token, false, pendingObj);
                                }
                                // Without an access token nothing is stored, and this path does
                                // not mark the bean's status.
                                countDownLatch.countDown();
                            }
                        }, SystemUtil2.getShapeHeaders(sm)
                );
            }
        } catch (Exception e) {
            ///Any unexpected error - update clientID and remove RT if any
            LogUtil.LogMe(logPrefix + "Any other migration error. Migrate clientID and remove RT if any - user: " + _nextUser.getUserid());
            // Any exception while building or sending the request settles the user as a plain
            // client switch with no refresh token, and the bean returns without waiting on the
            // latch.
            updateSharedPrefs(_nextUser.getUserid(), newClientID, null, true, pendingObj);
            countDownLatch.countDown();
            return pendingObj;
        }

        try {
            // Waits up to Constants.MIGRATION_TIMEOUT seconds for a callback to count down.
            if (!countDownLatch.await(Constants.MIGRATION_TIMEOUT, TimeUnit.SECONDS)) {
                // If no callback has claimed the user yet, the timeout path claims it and moves
                // the user to the new client without a refresh token.
                if (settled.compareAndSet(false, true)) {
                    LogUtil.LogMe("SLA Timeout of " + Constants.MIGRATION_TIMEOUT + " is reached. Migrate the user and remove RT!");
                    updateSharedPrefs(_nextUser.getUserid(), newClientID, null, true, pendingObj);
                    countDownLatch.countDown();
                } else {
                    // A callback has claimed the user but has not yet counted down, so this waits
                    // once more for it to finish writing the bean.
                    countDownLatch.await(Constants.MIGRATION_TIMEOUT, TimeUnit.SECONDS);
                }
            }
        } catch (Exception e) {
            ///Waiting failed - update clientID and remove RT if any
            if (settled.compareAndSet(false, true)) {
                LogUtil.LogMe(logPrefix + "Any other migration error. Migrate clientID and remove RT if any - user: " + _nextUser.getUserid());
                updateSharedPrefs(_nextUser.getUserid(), newClientID, null, true, pendingObj);
                countDownLatch.countDown();
            }
        }

        return pendingObj;
    }

    /**
     * Turns a failed token call into an error code. For 902 the bean is marked failed; for any
     * other code the user is switched to the new client without a refresh token.
     */
    private static void handleMigrationError(String responseBody, userLogonInfo nextUser, String newClientID,
                                             TokenMigrationBean pendingObj) {

        String errorResponse = "";
        String trId = VariableKeeper.trId;

        // A body containing "ERROR-->" becomes code 600. Otherwise the JSON's error_description
        // becomes the code, and a body that is not JSON or lacks that key becomes 500. An empty
        // body, for example, gives 500.
        if (responseBody.contains("ERROR-->")) {
            ///internal network error
            LogUtil.LogMe(logPrefix + "Network error - 600 -> Migrate ClientID: user: " + nextUser.getUserid());
            errorResponse = "600";
        } else {
            try {
                JSONObject errorObj = new JSONObject(responseBody);
                errorResponse = errorObj.get("error_description").toString();
                // A "trid" from the server replaces the shared transaction ID, even when empty.
                // The check below then replaces an empty value with a fresh random one.
                trId = errorObj.optString("trid", "");
                VariableKeeper.trId = trId;
            } catch (Exception jsonEx) {
                LogUtil.LogMe(logPrefix + "Not a valid JSON response. Server error - 500 -> Migrate ClientID: user: " + nextUser.getUserid());
                errorResponse = "500";
            }
        }

        if (TextUtils.isEmpty(trId)) {
            trId = SystemUtil2.generateRandomString32();
            VariableKeeper.trId = trId;
        }

        // Every code except 902 still counts as migrated: the client ID is switched, the token
        // removed, and updateSharedPrefs marks the bean success. An empty description also falls
        // into the 902 branch.
        if (!TextUtils.isEmpty(errorResponse) && !errorResponse.equals("902")) {
            LogUtil.LogMe(logPrefix + "errorCode - " + errorResponse + " for user: " + nextUser.getUserid() + ". Update clientID to new one and remove RT from SP.");
            updateSharedPrefs(nextUser.getUserid(), newClientID, null, true, pendingObj);
            LogUtil.LogMe(logPrefix + "Report error to Error Log Manager.");
            // This log uses the trId from the response or VariableKeeper, whereas reportFailure
            // uses the run's transactionId.
            new ErrorLogger().sendErrorLog(trId, VariableKeeper.iam_on, "MIGRATION_FAILURE", nextUser.getUserid(),
                    errorResponse, ErrorInfoHelper.getErrorText(errorResponse), "SDK_FAILURE", "");
        } else {
            LogUtil.LogMe(logPrefix + "Invalid request - 902 -> user: " + nextUser.getUserid());
            reportFailure("902", ErrorInfoHelper.getErrorText("902"), nextUser.getUserid(), pendingObj);
        }
    }

    /**
     * Rewrites one user's stored client ID and refresh token. When isClientSwitch is true the
     * token is removed; otherwise the refresh token from dt is stored, so dt must be non-null in
     * that case.
     */
    private static void updateSharedPrefs(String userName, String newClientID, Token dt, boolean isClientSwitch, TokenMigrationBean pendingObj) {
        try {
            StringCipher cipher = new StringCipher(LoginSdkSetup.getAppContext());
            SharedPreferences setpref = SystemUtil2.getUserPreferences(userName);

            // Users with no preference store or no stored "userid" are skipped, and their bean
            // keeps whatever status it had.
            if (setpref != null && !TextUtils.isEmpty(setpref.getString("userid", null))) {
                SharedPreferences.Editor editor = setpref.edit();

                // An encrypted store takes plain values. Any other store gets values encrypted
                // with StringCipher.encrypt2, the same way ServiceInfoListener writes
                // haloCServiceInfo.
                if (setpref instanceof EncryptedSharedPreferences) {
                    editor.putString("appID", newClientID);

                    if (isClientSwitch) {
                        editor.remove("haloCRefreshToken");
                        LogUtil.LogMe(logPrefix + "Updated SharedPrefs: Remove RT for user if exists: " + userName);
                    } else {
                        editor.putString("haloCRefreshToken", dt.getRefresh_token());
                        LogUtil.LogMe(logPrefix + "Updated SharedPrefs with new RT value for user: " + userName);
                    }
                } else {
                    editor.putString("appID", cipher.encrypt2(newClientID));

                    if (isClientSwitch) {
                        editor.remove("haloCRefreshToken");
                        LogUtil.LogMe(logPrefix + "Updated SharedPrefs: Removed RT for user: " + userName);
                    } else {
                        editor.putString("haloCRefreshToken", cipher.encrypt2(dt.getRefresh_token()));
                        LogUtil.LogMe(logPrefix + "Updated SharedPrefs with new RT value for user: " + userName);
                    }
                }
                // apply commits asynchronously, and the bean is marked success right after without
                // waiting for the disk write.
                editor.apply();
                LogUtil.LogMe(logPrefix + "Updated SharedPrefs with new clientID value: " + newClientID + " for user: " + userName);

                ///update status to bean here.
                if (pendingObj != null) {
                    pendingObj.setStatus("success");
                }
            }
        } catch (Exception e) {
            LogUtil.LogMe(logPrefix + "SharedPrefs update exception: " + e.getMessage());
            // Any exception, including one from the cipher, marks the bean failed with 2001, which
            // migrateAllUsers reports ahead of 902.
            reportFailure("2001", "ENCRYPTION_DECRYPTION_FAIL", userName, pendingObj);
        }
    }

    /**
     * Marks the bean as failed with the given code and sends an error log under the run's
     * transactionId. A null bean only skips the marking; the log is still sent.
     */
    private static void reportFailure(String errorCode, String errorDesc, String username, TokenMigrationBean pendingObj) {
        if (pendingObj != null) {
            pendingObj.setStatus("failure");
            pendingObj.setErrorCode(errorCode);
            pendingObj.setErrorDesc(errorDesc);
        }
        LogUtil.LogMe(logPrefix + "Report error to Error Log Manager.");
        ErrorLogger errLogger = new ErrorLogger();
        errLogger.sendErrorLog(transactionId, VariableKeeper.iam_on, "MIGRATION_FAILURE", username,
                errorCode, errorDesc, "SDK_FAILURE", "");
    }
}
