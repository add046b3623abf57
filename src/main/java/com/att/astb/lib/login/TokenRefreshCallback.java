package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SystemUtil2;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

/**
 * The answer to a refresh-token grant started by SessionRefreshHandler. A new token is stored for
 * the user, keeping the user's keep-signed-in choice, and handed to the waiting screen or to the
 * app; a refusal is classified by the handler, and a re-login screen follows when asked for.
 */
class TokenRefreshCallback implements AccessTokenResponse {

    private final SessionRefreshHandler handler;
    private final String clientId;
    private final String userId;
    private final ShapeSecurity shapeSecurity;
    private final boolean performReLogin;

    TokenRefreshCallback(SessionRefreshHandler handler, String clientId, String userId,
                         ShapeSecurity shapeSecurity, boolean performReLogin) {
        this.handler = handler;
        this.clientId = clientId;
        this.userId = userId;
        this.shapeSecurity = shapeSecurity;
        this.performReLogin = performReLogin;
    }

    @Override
    public void onTokenSuccess(AuthsvcResponse response) {
        LogUtil.LogMe("Session refresh succeeded");
        userLogonInfo saved = SystemUtil2.findUserInfoById(userId);
        Token token = new Token(response.getAccess_token(), userId, response.getRefresh_token());
        token.setId_token(response.getId_token());
        token.setCTN(SystemUtil2.getCtnId(SystemUtil2.decodeIdTokenPayload(response.getId_token())));
        token.setClientID(clientId);
        token.setToken_type(response.getToken_type());
        token.setExpires_in(response.getExpires_in());
        token.setScope(response.getScope());
        token.setKms(saved == null || saved.isKeepMeSignedIn());
        if (saved != null && saved.getToken() != null) {
            token.setAccountType(saved.getToken().getAccountType());
            token.setAuthNType(saved.getToken().getAuthNType());
            token.setAuthNMethod(saved.getToken().getAuthNMethod());
        }
        handler.token = token;
        new SessionRefreshHandler.TokenDeliveryTask(token).execute();
        handler.dismissDialog();
        if (SessionRefreshHandler.authenticationCallback != null && handler.activity != null) {
            SessionRefreshHandler.authenticationCallback.onSuccess(token, handler.activity);
        } else {
            SystemUtil2.saveTokenAndRespond(token);
        }
    }

    @Override
    public void onTokenFailed(MyError error) {
        LogUtil.LogMe("Session refresh failed: " + (error == null ? "" : error.getErrorCode()));
        handler.dismissDialog();
        if (performReLogin) {
            LoginUI.showReLoginScreenAfterIdSelection(userId, LoginSdkSetup.getAppContext(), true, shapeSecurity,
                    SessionRefreshHandler.authenticationCallback);
        } else {
            handler.handleRefreshError(false, error, userId);
            SystemUtil2.sendErrorResponse(handler.errorCode, handler.errorMessage);
        }
    }
}
