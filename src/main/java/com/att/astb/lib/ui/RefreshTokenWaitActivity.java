package com.att.astb.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthenticationListener;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.login.SessionRefreshHandler;
import com.att.astb.lib.util.SystemUtil2;

/**
 * Shows the loading view while a saved user's session is refreshed with its refresh token. A new
 * token goes to the app; when the refresh fails the re-login screen follows.
 */
public class RefreshTokenWaitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLogonInfo userInfo = (userLogonInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo == null || userInfo.getToken() == null) {
            finish();
            return;
        }
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.halo_loading_view);
        dialog.setCancelable(false);
        dialog.show();
        new SessionRefreshHandler(this, userInfo.getClientID(), IntentConstants.redirectUri, userInfo.getUserid(), "", "")
                .refreshSessionWithUi(userInfo.getUserid(), userInfo.getClientID(), userInfo.getToken().getRefresh_token(),
                        true, dialog, this, null, new AuthenticationListener() {
                            @Override
                            public void onSuccess(Token token, Context context) {
                                SystemUtil2.saveTokenAndRespond(token);
                                finish();
                            }

                            @Override
                            public void onFailed(Object reason, AuthenticationMethod authMethod) {
                                finish();
                            }
                        });
    }
}
