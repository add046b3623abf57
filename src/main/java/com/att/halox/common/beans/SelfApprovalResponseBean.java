package com.att.halox.common.beans;

public class SelfApprovalResponseBean {
    // TODO ctor(String, String)


}
