/*
 * Saves a token together with its sign-on auth type through SystemUtil2.saveTokenToSso on an
 * AsyncTask background thread, returning no result.
 */
package com.att.astb.lib.services;

import android.os.AsyncTask;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.sso.model.UserInfo;
import com.att.astb.lib.util.SystemUtil2;

public class TokenUpdateTask extends AsyncTask<Void, Void, Void> {

    private UserInfo.AuthType ssoInfo;
    private Token token;

    public TokenUpdateTask(Token token, UserInfo.AuthType ssoInfo) {
        this.token = token;
        this.ssoInfo = ssoInfo;
    }

    @Override
    protected Void doInBackground(Void... params) {
        SystemUtil2.saveTokenToSso(token,ssoInfo);
        return null;
    }

}
