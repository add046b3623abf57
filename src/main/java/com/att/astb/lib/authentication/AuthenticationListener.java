package com.att.astb.lib.authentication;

import com.att.astb.lib.comm.util.beans.Token;

public interface AuthenticationListener {

    void onSuccess(Token p0, BaseActivity p1);

    void onFailed(Object p0, Object p1);
}
