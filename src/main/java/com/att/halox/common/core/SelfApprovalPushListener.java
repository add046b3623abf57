package com.att.halox.common.core;

import com.att.halox.common.beans.SelfApprovalResponseBean;
public interface SelfApprovalPushListener {
    void onFailure(String text);

    void onSuccess(SelfApprovalResponseBean selfApprovalResponseBean);
}
