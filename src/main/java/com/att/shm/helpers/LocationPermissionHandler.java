/*
 * Relays a location-permission outcome to one registered listener, together with the feature that
 * asked for it. addListener stores both and replaces any earlier pair. permissionStatusUpdate
 * forwards a status only while a listener is set, and removeListener clears it.
 */
package com.att.shm.helpers;

public class LocationPermissionHandler {

    /**
     * Holds at most one listener, so a second addListener call overwrites the first.
     */
    private ILocationPermissionChangeListener mListeners;
    private FeatureRequestingPermissionEnum mFeatureRequestedPermission = null;
    public LocationPermissionHandler(){

    }

    public void addListener(ILocationPermissionChangeListener listener, FeatureRequestingPermissionEnum feature) {
        mListeners = listener;
        mFeatureRequestedPermission = feature;
    }

    public void removeListener() {
        // The stored feature is kept until the next addListener replaces it.
        mListeners = null;

    }
    public enum FeatureRequestingPermissionEnum {
        AUGMENTED_REALITY,
        LOCAL_GUI,
        WIFI_TEST,
        RG_PLUS_DEVICE_SPEED_TEST,
        DEVICE_SPEED_TEST,
        NONE, //When feature requesting permission is NOT needed, use NONE
        COMPASS,
        EXTENDER_PLACEMENT,
    }

    public enum PermissionStatus {
        PERMISSION_GRANTED, PERMISSION_DENIED,PERMISSION_GRANTED_CUSTOM, PERMISSION_DENIED_CUSTOM
    }

    /*
     * Callback will be called for following scenarios:
     * - permissions is shown and user has taken action on the permission
     *
     */
    public void permissionStatusUpdate(PermissionStatus permissionStatus) {
        // With no listener set, the status is dropped rather than queued.
        if(mListeners != null) {
            mListeners.onLocationPermissionChanged(permissionStatus, mFeatureRequestedPermission);
        }
    }

    public interface ILocationPermissionChangeListener {
        void onLocationPermissionChanged(PermissionStatus permissionStatus, FeatureRequestingPermissionEnum feature);
    }

}
