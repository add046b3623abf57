/*
 * Launches the user ID and password login screen, passing the caller's listener and security
 * handler straight through, with every optional flag false and every optional argument null.
 */
package com.att.astb.lib.authentication;

import android.content.Context;

import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.util.LogUtil;

public class IdPasswordAuth {

    private static final String logTag = "com.att.astb.lib.authentication.g";

    public void loginWithPassword(Context context, AuthenticationListener listener, ShapeSecurity security) {
        LogUtil.LogMe(logTag + "UserID password Auth Model");
        LoginActivity.startMe(context, listener, false, false,
                    false, false, false,
                    false, false, null,
                    false, null, security);

    }

}
