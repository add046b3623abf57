package com.att.halox.common.core;

import com.att.halox.common.beans.RegistrationUserDetails;
public interface UserRegistrationListener {
    void onFailed(Object p0);

    void onSuccess(RegistrationUserDetails p0);
}
