/*
 * Drives a push-authentication flow. start stores the push data, listener and push type in static
 * fields and runs device auth through DeviceAuthenticator. After either outcome it looks for a
 * saved user with a stored refresh token. If one exists, its tokens are refreshed, verified, saved
 * in the background, and PushAuthActivity opens; in every other case PushAuthSavedIdActivity
 * opens. Because all state is static, start must run before the other steps, and a second start
 * replaces the state of the first.
 */
package com.att.astb.lib.authentication;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.jwt.JwtClaimsVerifier;
import com.att.astb.lib.jwt.JwtVerificationResult;
import com.att.astb.lib.login.LoginSdkSetup;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.ui.PushAuthActivity;
import com.att.astb.lib.ui.PushAuthSavedIdActivity;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and is never instantiated here.
 */
public abstract class PushAuthenticator {
    private static Context context;
    private static PushDataBean pushData;
    /**
     * Stays PUSH until start supplies a push type.
     */
    private static HaloCPushType pushType = HaloCPushType.PUSH;
    private static PushProcessListener pushListener;
    /**
     * clientId and redirectUri keep their previous value, or null at first, when the push data
     * lacks them, and they are passed on to DeviceAuthenticator.
     */
    private static String clientId;
    private static String redirectUri;
    /**
     * Reset by start and filled by collectRefreshTokens with the user whose refresh token is
     * tried.
     */
    private static userLogonInfo savedUser;

    public static void start(final Context context, PushDataBean pushData, PushProcessListener listener, HaloCPushType pushCase, ShapeSecurity shapeSecurity) {
        PushAuthenticator.context = context;
        PushAuthenticator.pushData = pushData;
        PushAuthenticator.pushListener = listener;
        PushAuthenticator.pushType = pushCase;
        PushAuthenticator.savedUser = null;

        // Global flag, set on every start and not cleared in this class.
        VariableKeeper.pushSMSFlow = true;

        if (!TextUtils.isEmpty(PushAuthenticator.pushData.getClientId())) {
            clientId = PushAuthenticator.pushData.getClientId();
        }

        if (!TextUtils.isEmpty(PushAuthenticator.pushData.getClientRedirectUri())) {
            redirectUri = PushAuthenticator.pushData.getClientRedirectUri();
        }

        // Device auth runs first; every later step continues from its callbacks.
        performEapOrSnap(shapeSecurity);
    }

    /**
     * Marks that no saved-user access token was obtained before the saved-id screen opens.
     */
    private static void startSavedIdFlow(ShapeSecurity shapeSecurity) {
        pushData.setSavedIdATSuccess(false);
        PushAuthSavedIdActivity.startActivity(context, pushData, pushListener, pushType, shapeSecurity);
    }

    private static void performEapOrSnap(final ShapeSecurity shapeSecurity) {
        LogUtil.LogMe("HaloCPushAuth: Perform EAP or SNAP");
        DeviceAuthenticator deviceAuthenticator = new DeviceAuthenticator(new DeviceAuthCallback() {
            @Override
            public void onSuccess(AuthsvcResponse authsvcResponse, JSONObject idPayload, DeviceAuthenticator.DeviceAuthType type) {
                if(authsvcResponse != null) {
                    LogUtil.LogMe("HaloCPushAuth: " + type + " Success - Id_Token received");
                    // The EAP flag and id token are set for SNAP results too, because the type is
                    // used only in the log.
                    pushData.setEAPSuccess(true);
                    pushData.setEapIdToken(authsvcResponse.getId_token());
                    checkSavedUsers(shapeSecurity);
                }
            }

            @Override
            public void onFailed(AuthsvcError authsvcError, JSONObject payload, String failure, DeviceAuthenticator.DeviceAuthType type) {
                LogUtil.LogMe("HaloCPushAuth: EAP or SNAP Failure");
                // A device auth failure clears the flag and token, but the flow still continues to
                // the saved-user check.
                pushData.setEAPSuccess(false);
                pushData.setEapIdToken("");
                checkSavedUsers(shapeSecurity);
            }
        },
                LoginSdkSetup.authenticationMethods, clientId, redirectUri, shapeSecurity);

        deviceAuthenticator.performDeviceAuth();
    }

    private static void checkSavedUsers(final ShapeSecurity shapeSecurity) {
        // Looks up users for VariableKeeper.currentClientID, not for the client id taken from the
        // push data.
        ArrayList<userLogonInfo> users = SystemUtil2.getUsersForClient(VariableKeeper.currentClientID);

        if(users != null && users.size() > 0) {

            LogUtil.LogMe("HaloCPushAuth: Saved users retrieved - " + users.size());

            // Besides filling the refresh token list, this sets savedUser as a side effect.
            collectRefreshTokens(users);

            if(savedUser != null) {
                refreshSavedUser(savedUser, shapeSecurity);
            } else {
                LogUtil.LogMe("HaloCPushAuth: Saved users retrieved with RT - 0");
                startSavedIdFlow(shapeSecurity);
            }
        } else {
            LogUtil.LogMe("HaloCPushAuth: Saved users retrieved - 0");
            startSavedIdFlow(shapeSecurity);
        }
    }

    /**
     * Each user with a temporary refresh token adds "clientID:refreshToken" to the list, and
     * savedUser ends as the last such user. For example, users A with no token, B with client c1
     * and token r1, and C with client c2 and token r2 give ["c1:r1","c2:r2"] and leave savedUser
     * as C. The list is stored only when it is non-empty.
     */
    private static void collectRefreshTokens(ArrayList<userLogonInfo> users) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (final userLogonInfo info : users) {
                if (!TextUtils.isEmpty(info.getTempRefreshTokenHolder())) {
                    savedUser = info;
                    String refreshToken = info.getClientID() + ":" + info.getTempRefreshTokenHolder();
                    jsonArray.put(refreshToken);
                }
            }
            if (jsonArray.length() > 0) {
                pushData.setRefreshTokenList(jsonArray);
            }
        } catch (Exception e) {

        }
    }

    private static void refreshSavedUser(final userLogonInfo info, final ShapeSecurity shapeSecurity) {
        LogUtil.LogMe("HaloCPushAuth: Recent Saved user with RT - " + info.getUserid());
        // Refresh-token grant for the saved user's client; the other fields are left empty.
        AccessTokenByRTBean accessTokenByRTBean = new AccessTokenByRTBean(info.getTempRefreshTokenHolder(),
                info.getClientID(), "", "", "", "", "");

        Map<String, String> queryParams = new HashMap<>();
        // The push transaction id is sent as the extra POST parameter trID.
        queryParams.put("trID", pushData.getTrId());
        accessTokenByRTBean.buildExtraHttpPostDataParameters(queryParams);

        accessTokenByRTBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(LoginSdkSetup.getAppContext()));

        LoginSdkSetup.getOAuthContext().loadAccessTokenByRefreshToken(context, accessTokenByRTBean, new AccessTokenResponse() {
            @Override
            public void onTokenSuccess(AuthsvcResponse authsvcResponse) {
                if (authsvcResponse != null) {
                    // No nonce or expected state is checked; the token is verified against the
                    // returned state and the saved user's client id.
                    JwtVerificationResult jwtVerificationResult = JwtClaimsVerifier.verifyIdToken(authsvcResponse.getId_token(), "", "", "",
                            authsvcResponse.getState(), info.getClientID());

                    if(jwtVerificationResult.isSuccess()) {
                        LogUtil.LogMe("HaloCPushAuth: Saved user AT received");
                        LogUtil.LogMe("HaloCPushAuth: Saved user Id_Token received");
                        pushData.setSavedIdATSuccess(true);
                        pushData.setAccessToken(authsvcResponse.getAccess_token());
                        pushData.setIdToken(authsvcResponse.getId_token());

                        // The save runs on an AsyncTask, so the activity may open before storage
                        // has finished.
                        saveToken(authsvcResponse, info);

                        PushAuthActivity.startPushActivity(context, pushData, pushListener, pushType, SystemUtil2.getShapeHeaders(shapeSecurity));
                    } else {
                        // A token that fails verification falls back to the saved-id flow, just
                        // like a failed refresh.
                        startSavedIdFlow(shapeSecurity);
                    }
                }
            }

            @Override
            public void onTokenFailed(MyError myError) {
                LogUtil.LogMe("HaloCPushAuth: Saved user AT not received");
                startSavedIdFlow(shapeSecurity);
            }
        });
    }

    /**
     * Builds a Token from the refresh response for the saved user, with the account type derived
     * from the user id's domain, authentication type USER, method ID_PWD and the KMS flag set.
     */
    private static void saveToken(AuthsvcResponse authsvcResponse, userLogonInfo info) {
        Token token = new Token(authsvcResponse.getAccess_token(), info.getUserid());
        token.setId_token(authsvcResponse.getId_token());
        token.setState(authsvcResponse.getState());
        token.setScope(authsvcResponse.getScope());
        token.setToken_type(authsvcResponse.getToken_type());
        token.setExpires_in(authsvcResponse.getExpires_in());
        token.setClientID(info.getClientID());
        token.setKms(true);
        token.setAccountType(AccountTypes.getAccountTypeByUserIdDomain(info.getUserid()));
        token.setAuthNType(AuthenticationType.USER);
        token.setAuthNMethod(AuthenticationMethod.ID_PWD);
        token.setRefresh_token(authsvcResponse.getRefresh_token());
        new TokenSaveTask(token).execute();
    }

    /**
     * Writes the last login user, stored token and SSO entry (with auth type DEVICE) off the main
     * thread.
     */
    private static class TokenSaveTask extends AsyncTask<Void, Void, Void> {
        private Token token;

        private TokenSaveTask(Token token) {
            this.token = token;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SystemUtil2.saveLastLoginUserId(token.getUserId());
            SystemUtil2.saveTokenToStorage(token, false);
            SystemUtil2.saveTokenToSso(token, UserInfo.AuthType.DEVICE);
            return null;
        }
    }
}
