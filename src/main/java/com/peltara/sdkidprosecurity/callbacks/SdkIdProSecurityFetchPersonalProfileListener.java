package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;

public interface SdkIdProSecurityFetchPersonalProfileListener {
    void onFetchPersonalProfileSuccess(SdkIdProSecurityPersonalProfile personalProfile);

    void onFetchPersonalProfileFailure(SdkIdProException exception);
}
