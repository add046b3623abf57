package com.att.halox.common.core;

public interface ResponseListener {

    void onFailure(String p0);

    void onSuccess(String p0, String p1);
}
