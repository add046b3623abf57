package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.models.SdkIdProException;

import java.util.List;

public interface SdkIdProSecurityFetchBreachesListener {
    /**
     * @param breachGuids the guids of the breaches not yet archived
     */
    void onFetchBreachesSuccess(List<String> breachGuids);

    void onFetchBreachesFailure(SdkIdProException exception);
}
