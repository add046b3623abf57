package com.att.halox.common.beans;

public class FN_IDPsItem {
    // TODO ctor(String, String)


}
