/*
 * Picks a sign-in method for the app and launches its screen, in a fixed order: native SSO first,
 * then device auth (EAP or SNAP), then user ID and password, and an error response once none are
 * left. The shared set `LoginSdkSetup.pendingSet` records each method as it is launched. A failure
 * callback calls `attemptAuthMethods` again, and the next untried method is chosen. `authenticate`
 * is the public entry point; it goes straight to ID/password when no methods are configured. Every
 * success saves the token and responds through `SystemUtil2`, while an ID/password failure cancels
 * sign-in instead of continuing.
 */
package com.att.astb.lib.authentication;

import android.content.Context;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.ui.CTNSelectionActivity;
import com.att.astb.lib.ui.DeviceAuthActivity;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SimCtnHelper;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;

import java.util.ArrayList;
import java.util.Set;

public abstract class AuthMethodChooser {
    private static final String logTag = "com.att.astb.lib.authentication.f";

    /**
     * Each branch adds its method to `pendingSet` before launching, so the recursive call from
     * `onFailed` always moves on and the recursion ends. For example, with methods {NATIVE_SSO,
     * ID_PWD}, the first call starts SSO; if SSO fails, the second call skips SSO and shows the
     * login screen.
     */
    private static void attemptAuthMethods(final Context ctx, final ShapeSecurity shapeSecurity) {
        ConsumerSdkConfig sdkConfig = LoginSdkSetup.getSdkConfig();

        if (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.NATIVE_SSO)
                && !LoginSdkSetup.pendingSet.contains(AuthenticationMethod.NATIVE_SSO)) {
            // Marked before launch so that the re-entry from `onFailed` below does not start SSO a
            // second time.
            LoginSdkSetup.pendingSet.add(AuthenticationMethod.NATIVE_SSO);
            LogUtil.LogMe("Attempt SSO");

            SSOActivity.startFromAppContext(new AuthenticationListener() {
                @Override
                public void onFailed(Object reason, AuthenticationMethod authMethod) {
                    LogUtil.LogMe("SSO unsuccessful: " + reason);
                    // Falls through to the next configured, not yet attempted method.
                    attemptAuthMethods(ctx, shapeSecurity);
                }

                @Override
                public void onSuccess(Token token, Context context) {
                    LogUtil.LogMe("SSO successful");
                    SystemUtil2.saveTokenAndRespond(token);
                }
            }, shapeSecurity);

        } else if (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH)
                && !LoginSdkSetup.pendingSet.contains(AuthenticationMethod.EAP_AUTH)
                || LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.SNAP)
                && !LoginSdkSetup.pendingSet.contains(AuthenticationMethod.SNAP)) {
            // Taken when EAP or SNAP is configured and still untried; `&&` binds tighter than
            // `||`, so each pair is tested on its own.
            LogUtil.LogMe(logTag + "Attempt EAP/SNAP");

            // Both are marked together, so one device-auth attempt covers both methods and a later
            // re-entry never comes back to this branch.
            LoginSdkSetup.pendingSet.add(AuthenticationMethod.EAP_AUTH);
            LoginSdkSetup.pendingSet.add(AuthenticationMethod.SNAP);

            ArrayList eligibleSims = SimCtnHelper.getSimCtnInfo(LoginSdkSetup.getAppContext());
            // `eligibleSims` holds one entry per SIM that can be used for device auth.
            LogUtil.LogMe(logTag + "Eligible ATT Sims for DeviceAuth count - " + eligibleSims.size());
            // The line-selection screen is used only with two or more eligible SIMs and EAP
            // configured. With SNAP alone, or with fewer SIMs, the single-SIM check below decides.
            // For example, two SIMs with only SNAP configured go to `DeviceAuthActivity` if
            // `isAttSim()` is true.
            if (eligibleSims.size() >= 2 && LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.EAP_AUTH)) {
                CTNSelectionActivity.startFromAppContext(new AuthenticationListener() {
                    @Override
                    public void onFailed(Object reason, AuthenticationMethod authMethod) {
                        LogUtil.LogMe(logTag + "DUAL_SIM Device auth unsuccessful: " + reason);
                        attemptAuthMethods(ctx, shapeSecurity);
                    }

                    @Override
                    public void onSuccess(Token token, Context context) {
                        LogUtil.LogMe(logTag + "DUAL_SIM - Device auth successful");
                        SystemUtil2.saveTokenAndRespond(token);
                    }
                }, shapeSecurity, "/virtual/nativeoverview");
            } else if (SystemUtil2.isAttSim()) {
                DeviceAuthActivity.startFromAppContext(new AuthenticationListener() {
                    @Override
                    public void onFailed(Object reason, AuthenticationMethod authMethod) {
                        LogUtil.LogMe("Device auth unsuccessful: " + reason);
                        attemptAuthMethods(ctx, shapeSecurity);
                    }

                    @Override
                    public void onSuccess(Token token, Context context) {
                        LogUtil.LogMe("Device auth successful");
                        SystemUtil2.saveTokenAndRespond(token);
                    }
                }, false, false, null, null, null, null, null, null, shapeSecurity, "/virtual/nativeoverview");
            } else {
                LogUtil.LogMe("AT&T SIM not detected - device auth will not be invoked");
                // With no AT&T SIM the chain continues at once; EAP and SNAP are already pending,
                // so this reaches ID_PWD or the 3001 error.
                attemptAuthMethods(ctx, shapeSecurity);
            }

        } else if (LoginSdkSetup.authenticationMethods.contains(AuthenticationMethod.ID_PWD) && !LoginSdkSetup.pendingSet.contains(AuthenticationMethod.ID_PWD)) {
            LoginSdkSetup.pendingSet.add(AuthenticationMethod.ID_PWD);

            LogUtil.LogMe("Show ID_PWD auth");

            // Saved logins are looked up for the current client ID only.
            ArrayList<userLogonInfo> savedUsers = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);
            if (savedUsers != null && savedUsers.size() > 0) {
                // Multiple-ID invokers get the saved-ID picker with a null listener, so no result
                // comes back to this class; other invokers go to the ID/password screen.
                if (sdkConfig.getCurrentInvokerID() == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
                    LoginSavedSelectionActivity.startFromAppContext(null, false, shapeSecurity);
                } else {
                    new IdPasswordAuth().loginWithPassword(ctx, new AuthenticationListener() {
                        @Override
                        public void onFailed(Object reason, AuthenticationMethod authMethod) {
                            // ID/password is last in the order, so its failure cancels sign-in
                            // instead of re-entering the chain.
                            SystemUtil2.cancelSignIn();
                        }

                        @Override
                        public void onSuccess(Token token, Context context) {
                            SystemUtil2.saveTokenAndRespond(token);
                        }
                    }, shapeSecurity);
                }
            } else {
                new IdPasswordAuth().loginWithPassword(ctx, new AuthenticationListener() {
                    @Override
                    public void onFailed(Object reason, AuthenticationMethod authMethod) {
                        SystemUtil2.cancelSignIn();
                    }

                    @Override
                    public void onSuccess(Token token, Context context) {
                        SystemUtil2.saveTokenAndRespond(token);
                    }
                }, shapeSecurity);
            }
        } else {
            // Reached when every configured method has been attempted, or when the configured set
            // holds none of the four methods checked above.
            SystemUtil2.sendErrorResponse("3001", "The authentication failed and no other authentication methods are configured");
        }
    }

    /**
     * Public entry point. A null or empty method list falls back to ID/password; otherwise the
     * ordered chain in `attemptAuthMethods` runs.
     */
    public static void authenticate(final Context ctx, final ShapeSecurity shapeSecurity) {
        ConsumerSdkConfig sdkConfig = LoginSdkSetup.getSdkConfig();
        if (LoginSdkSetup.authenticationMethods == null || LoginSdkSetup.authenticationMethods.isEmpty()) {
            // Invoker did not configure any methods, so fall back to ID_PWD login.
            Set<String> storedIDSet = SystemUtil2.getUserIdSet();
            // A non-empty stored set lets multiple-ID invokers choose a saved ID; an empty or null
            // set always goes to the plain ID/password screen.
            if (storedIDSet != null && storedIDSet.size() > 0) {
                if (sdkConfig.getCurrentInvokerID() == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
                    LoginSavedSelectionActivity.startFromAppContext(null, false, shapeSecurity);
                } else {
                    new IdPasswordAuth().loginWithPassword(ctx, new AuthenticationListener() {
                        @Override
                        public void onFailed(Object reason, AuthenticationMethod authMethod) {
                            SystemUtil2.cancelSignIn();
                        }

                        @Override
                        public void onSuccess(Token token, Context context) {
                            LogUtil.LogMe("Id pass Auth Success. Client Config Authentication method was null.");
                            SystemUtil2.saveTokenAndRespond(token);
                        }
                    }, shapeSecurity);
                }
            } else {
                new IdPasswordAuth().loginWithPassword(ctx, new AuthenticationListener() {
                    @Override
                    public void onFailed(Object reason, AuthenticationMethod authMethod) {
                        SystemUtil2.cancelSignIn();
                    }

                    @Override
                    public void onSuccess(Token token, Context context) {
                        LogUtil.LogMe("Id pass Auth Success. Client Config Authentication method was null.");
                        SystemUtil2.saveTokenAndRespond(token);
                    }
                }, shapeSecurity);
            }

        } else {
            attemptAuthMethods(ctx, shapeSecurity);
        }
    }

}
