package com.att.halox.common.beans;

public class ConsentCheckResponse {
    // TODO ctor(String, String)


}
