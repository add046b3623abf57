package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.SdkIdProSecurityAccountException;

public interface SdkIdProSecurityAccountEnrollListener {
    void onAccountEnrolled();

    void onAccountEnrollFailure(SdkIdProSecurityAccountException exception);
}
