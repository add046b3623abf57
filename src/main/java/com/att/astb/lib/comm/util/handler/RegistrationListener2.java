package com.att.astb.lib.comm.util.handler;

public interface RegistrationListener2 {

    void onRegister();
}
