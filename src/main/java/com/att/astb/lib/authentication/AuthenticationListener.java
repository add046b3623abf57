package com.att.astb.lib.authentication;

import android.content.Context;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.constants.AuthenticationMethod;

/** The outcome of one sign-in method: a token, or the reason it failed and which method failed. */
public interface AuthenticationListener {
    void onSuccess(Token token, Context context);

    void onFailed(Object reason, AuthenticationMethod authMethod);
}
