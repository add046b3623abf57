package com.att.halox.common.core;

public interface SelfApprovalPollingListener {
    void onSuccess(String p0);

    void onFailure(String p0);
}
