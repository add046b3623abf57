package com.peltara.sdkidprosecurity.callbacks;

import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;

public interface SdkIdProSecurityModifyUserInfoListener {
    /**
     * @param userInformationType the type of the item added or removed
     * @param personalProfile     the profile after the change
     */
    void onUserInfoModified(SdkIdProSecurityUserInformationType userInformationType,
            SdkIdProSecurityPersonalProfile personalProfile);

    void onUserInfoModifyFailure(SdkIdProException exception);
}
