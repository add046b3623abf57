package com.att.halox.common.core;

import com.att.halox.common.beans.SelfApprovalResponseBean;
public interface SelfApprovalPushListener {
    void onFailure(String p0);

    void onSuccess(SelfApprovalResponseBean p0);
}
