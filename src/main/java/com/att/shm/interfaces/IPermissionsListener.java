/*
 * Declares calls for requesting camera, location and storage permissions, each returning a
 * boolean. The camera request names which feature is asking, using the nested enum, and the two
 * int request codes are shared by implementers.
 */
package com.att.shm.interfaces;

public interface IPermissionsListener {

    int REQUEST_CODE_NOTIFICATIONS = 101;
    int REQUEST_CODE_LOCATION_PERMISSIONS = 998;

    enum FeatureRequestingPermissionEnum {
        AUGMENTED_REALITY,
        RG_INSTALL,
        INSTALL_EXTENDER,
        GUEST_MODE_RG_INSTALL
    }

    boolean requestCameraPermissions(FeatureRequestingPermissionEnum feature);
    boolean requestLocationPermissions();
    boolean requestStoragePermissions();
}
