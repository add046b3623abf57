package com.peltara.acquisition;

import com.peltara.acquisition.utils.AcquisitionUtils;
import com.peltara.commonplatform.AndroidComponent;

/**
 * Dependency injection component that supplies acquisition helpers.
 */
public interface AcquisitionComponent extends AndroidComponent {

    /**
     * Gives dependents the shared acquisition utilities.
     */
    AcquisitionUtils getAcquisitionUtils();
}
