package com.att.astb.lib.comm.util.handler;

public interface ForgetListener {

    void onForget(int value, Object result);
}
