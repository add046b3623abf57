package com.att.halox.common.core;

public interface SelfApprovalPollingListener {
    void onSuccess(String text);

    void onFailure(String text);
}
