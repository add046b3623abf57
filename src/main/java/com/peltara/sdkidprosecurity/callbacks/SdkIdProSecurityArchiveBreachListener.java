package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.models.SdkIdProException;

public interface SdkIdProSecurityArchiveBreachListener {
    /**
     * @param breachGuid the archived breach
     */
    void onArchiveBreachSuccess(String breachGuid);

    void onArchiveBreachFailure(SdkIdProException exception);
}
