package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachDetail;

public interface SdkIdProSecurityFetchBreachDetailListener {
    void onFetchBreachDetailSuccess(SdkIdProSecurityBreachDetail breachDetail);

    void onFetchBreachDetailFailure(SdkIdProException exception);
}
