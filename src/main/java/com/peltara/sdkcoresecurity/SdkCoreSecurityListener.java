package com.peltara.sdkcoresecurity;

public interface SdkCoreSecurityListener {

    /**
     * @param deviceGuid the id the security service gave this device
     */
    void onInitializationSuccess(String deviceGuid);

    void onInitializationFailure(SdkCoreException exception);
}
