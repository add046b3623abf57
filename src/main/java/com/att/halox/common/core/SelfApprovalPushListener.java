package com.att.halox.common.core;

public interface SelfApprovalPushListener {
    void onFailure(String p0);
}
