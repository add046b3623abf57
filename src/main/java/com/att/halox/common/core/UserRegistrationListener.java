package com.att.halox.common.core;

import com.att.halox.common.beans.RegistrationUserDetails;
public interface UserRegistrationListener {
    void onFailed(Object result);

    void onSuccess(RegistrationUserDetails registrationUserDetails);
}
