/*
 * Holds the home-device, mobile-line, profile, VoIP and alert lists for one refresh, plus a status
 * code for the devices call, and keeps device status in step with profile changes. updateAProfile
 * replaces a profile by id. When the incoming profile is paused, it first sets back to Active the
 * devices the old profile listed but the new one does not. addAProfile appends and creates the
 * list on demand, and getConnectedDevicesTo filters home devices by the router they report.
 */
package com.att.newco.core.pojo;

import java.util.ArrayList;
import java.util.Iterator;

public class AppRefreshDevicesWrapper {

    private ArrayList<String> alerts;
    private ArrayList<AppRefreshDevicesPojo> devices;
    private ArrayList<AppRefreshDevicesPojo> mobilityDevices;
    private ArrayList<AppRefreshProfilesPOJO> profiles;
    private ArrayList<AppRefreshVoip> voip;
    private int devicesApiStatus;


    public ArrayList<String> getAlerts() {
        return alerts;
    }

    public ArrayList<AppRefreshDevicesPojo> getDevices() {
        return devices;
    }

    public ArrayList<AppRefreshVoip> getVoipLines() {
        return voip;
    }

    public ArrayList<AppRefreshDevicesPojo> getMobile() {
        return mobilityDevices;
    }

    public void setDevices(ArrayList<AppRefreshDevicesPojo> devices) {
        this.devices = devices;
    }

    public void setMobile(ArrayList<AppRefreshDevicesPojo> mobilityDevices) {
        this.mobilityDevices = mobilityDevices;
    }

    public ArrayList<AppRefreshProfilesPOJO> getProfiles() {
        return profiles;
    }

    public void setProfiles(ArrayList<AppRefreshProfilesPOJO> profiles) {
        this.profiles = profiles;
    }

    /**
     * Creates the list lazily, so the first add works even when profiles were never set.
     */
    public void addAProfile(AppRefreshProfilesPOJO profile) {
        if (this.profiles == null) {
            this.profiles = new ArrayList<>();
        }
        profiles.add(profile);
    }

    /**
     * Works as an upsert. The first profile whose id matches ignoring case is removed and the new
     * one is appended, so an updated profile moves to the end of the list. With no match it is
     * simply appended, and a null profile matches nothing and is appended as is.
     */
    public void updateAProfile(AppRefreshProfilesPOJO profile) {
        if (this.profiles != null) {
            Iterator<AppRefreshProfilesPOJO> iterator = profiles.iterator();
            while (iterator.hasNext()) {
                AppRefreshProfilesPOJO oldProfile = iterator.next();
                if ((oldProfile != null && profile != null) && (oldProfile.getId().equalsIgnoreCase(profile.getId()))) {
                    if (profile.isPausedOrSchedulePaused()) {    //Pause
                        //First reactivate the mobile devices that the updated profile no longer holds, unless suspended
                        if (oldProfile.getCellularDevices() != null) {
                            // removeAll edits the old profile's own list. With old [A, B] and new
                            // [B], only A is left to release. When the new list is null nothing is
                            // removed, so every old entry is released.
                            if (profile.getCellularDevices() != null)
                                oldProfile.getCellularDevices().removeAll(profile.getCellularDevices()); // only difference will be left out
                            // Mark the left out devices as active again.
                            for (String leftOutDevice : oldProfile.getCellularDevices()) {
                                for (AppRefreshDevicesPojo device : this.mobilityDevices) {
                                    // Matches by CTN ignoring case and stops at the first hit; a
                                    // line whose status is Suspended keeps that status.
                                    if (device.getCtn().equalsIgnoreCase(leftOutDevice) && !"Suspended".equalsIgnoreCase(device.getStatus())) {
                                        device.setStatus("Active");
                                        break;
                                    }
                                }
                            }
                        }
                        //Do same for device
                        if (oldProfile.getDevices() != null) {
                            if (profile.getDevices() != null)
                                oldProfile.getDevices().removeAll(profile.getDevices()); // only difference will be left out
                            // Mark the left out devices as active again.
                            for (String leftOutDevice : oldProfile.getDevices()) {
                                for (AppRefreshDevicesPojo device : this.devices) {
                                    // Home devices match on MAC id and are set Active whatever
                                    // their current status.
                                    if (device.getMacId().equalsIgnoreCase(leftOutDevice)) {
                                        device.setStatus("Active");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Runs for paused and unpaused updates alike, and the break ends the scan
                    // after the first match.
                    iterator.remove();
                    break;
                }
            }
        }
        addAProfile(profile);
    }

    public int getDevicesApiStatus() {
        return devicesApiStatus;
    }

    public void setDevicesApiStatus(int devicesApiStatus) {
        this.devicesApiStatus = devicesApiStatus;
    }

    /**
     * Returns a new list every time, empty when devices is null or nothing matches. Devices with
     * no connectedTo value are skipped, and MAC ids compare ignoring case.
     */
    public ArrayList<AppRefreshDevicesPojo> getConnectedDevicesTo(String routerMacId) {
        ArrayList<AppRefreshDevicesPojo> filteredList = new ArrayList<>();
        if (devices != null) {
            for (AppRefreshDevicesPojo device : devices) {
                if ((device.getConnectedTo() != null) && (device.getConnectedTo().equalsIgnoreCase(routerMacId))) {
                    filteredList.add(device);
                }
            }
        }
        return filteredList;
    }
}
