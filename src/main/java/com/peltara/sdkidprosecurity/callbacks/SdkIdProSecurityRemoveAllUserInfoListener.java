package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.models.SdkIdProException;

public interface SdkIdProSecurityRemoveAllUserInfoListener {
    void onAllUserInformationRemoved();

    void onAllUserInformationRemoveFailure(SdkIdProException exception);
}
