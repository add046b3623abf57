/*
 * Wraps a three-level device map keyed by MAC address, then by section name, then by attribute
 * name, and can set one attribute value inside it.
 */
package com.att.newco.core.pojo;

import java.util.Map;

public class DevicesInfo {
    private Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList;

    public Map<String, Map<String, Map<String, NewCoBaseType>>> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Works on the passed map, not on this.deviceList, and changes it in place. The MAC is tried
     * as given and then upper-cased, so "aa:bb" also finds "AA:BB". If neither key exists, the map
     * is left untouched. Otherwise the entry under rxPower in the "attributes" section is updated,
     * or created if absent. Both paths return a new DevicesInfo around the same map.
     */
    public DevicesInfo updateDeviceListData(Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList, String mac, String rxPower, String value) {
        Map<String, Map<String, NewCoBaseType>> mapKey = deviceList.get(mac);
        if(mapKey == null)
            mapKey = deviceList.get(mac.toUpperCase());
        if(mapKey  == null){
            DevicesInfo devicesInfo= new DevicesInfo();
            devicesInfo.setDeviceList(deviceList);
            return devicesInfo;
        }
        else{
            // A device that is found must have an "attributes" section, or the next line throws.
            Map<String, NewCoBaseType> attributes = mapKey.get("attributes");
            NewCoBaseType attributesListValue = attributes.get(rxPower);
            if(attributesListValue != null){
                attributesListValue.setValue(value );
            }else {
                NewCoBaseType coBaseType = new NewCoBaseType();
                coBaseType.setValue(value);
                attributes.put(rxPower, coBaseType);
            }
        }
        DevicesInfo devicesInfo= new DevicesInfo();
        devicesInfo.setDeviceList(deviceList);
        return devicesInfo;
    }
}
