package com.att.halox.common.core;

public interface ResponseListener {

    void onFailure(String text);

    void onSuccess(String text, String text2);
}
