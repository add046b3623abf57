/*
 * Declares one callback that hands an AugmentedRealityDataObject to the implementer so it can
 * update its info panel values.
 */
package com.att.shm.interfaces;

import com.att.shm.fragments.arwificoverage.AugmentedRealityDataObject;

public interface IAugmentedRealityDotsTappedCallback {

    void updateInfoPanelValues(AugmentedRealityDataObject deviceInfo);
}
