package com.att.astb.lib.comm.util.handler;

public interface ForgetListener {

    void onForget(int p0, Object p1);
}
