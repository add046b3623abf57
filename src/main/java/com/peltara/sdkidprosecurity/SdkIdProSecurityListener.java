package com.peltara.sdkidprosecurity;

import com.peltara.sdkidprosecurity.models.SdkIdProException;

public interface SdkIdProSecurityListener {
    void onInitializationSuccess();

    void onInitializationFailure(SdkIdProException exception);
}
