package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.SdkIdProSecurityAccountException;

public interface SdkIdProSecurityAccountUnenrollListener {
    void onAccountUnenrolled();

    void onAccountUnenrollFailure(SdkIdProSecurityAccountException exception);
}
