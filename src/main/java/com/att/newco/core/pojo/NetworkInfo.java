/*
 * Holds Wi-Fi networks read as a three-level map and files their keys into main and guest slot
 * maps by band. Until getData runs, both slot maps are null and both counts return 0.
 * updateNetworkAttribute edits values in place. After it changes a band or guest flag, getData
 * must run again for the slots to follow.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetworkInfo {
    // network key -> entries -> attribute name -> attribute
    @SerializedName("wififNetworks")
    private Map<String, Map<String, Map<String, NewCoBaseType>>> wififNetworks;
    public HashMap<Integer,String> mainNetworksArrayList = null;
    public HashMap<Integer,String> guestNetworksArrayList = null ;
    /**
     * Starts true, and getData only ever lowers it. Once a guest entry with Enable 0 is seen, it
     * stays false until setGuestEnabled(true) is called.
     */
    private boolean isGuestEnabled = true;
    private boolean isProfileEnabled = true;

    public boolean isProfileEnabled() {
        return isProfileEnabled;
    }

    public void setProfileEnabled(boolean profileEnabled) {
        isProfileEnabled = profileEnabled;
    }

    public Map<String, Map<String, Map<String, NewCoBaseType>>> getWifiNetworks() {
        return wififNetworks;
    }

    public boolean isGuestEnabled() {
        return isGuestEnabled;
    }

    public void setGuestEnabled(boolean guestEnabled) {
        isGuestEnabled = guestEnabled;
    }

    public int getGuestNetworkCount(){
        if(guestNetworksArrayList!=null){
            return guestNetworksArrayList.size();
        }

        return 0;
    }

    public int getMainNetworkCount(){
        if(mainNetworksArrayList!=null){
            return mainNetworksArrayList.size();
        }

        return 0;
    }


    // Sorts network keys by band: main 2.4/5/6 GHz at slots 0/1/2, guest 2.4/5 GHz at slots 0/1
    public void getData() {

        // Rebuilt on each call so slots from an earlier call do not linger; wififNetworks must be
        // non-null, since the loop reads it directly.
        mainNetworksArrayList = new HashMap<>(3);
        guestNetworksArrayList = new HashMap<>(2);

        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> outerEntry : getWififNetworks().entrySet()) {
            String key = String.valueOf(outerEntry.getKey());
            Map<String, Map<String, NewCoBaseType>> outerMap = outerEntry.getValue();
            for (Map.Entry<String, Map<String, NewCoBaseType>> entry : outerMap.entrySet()) {
                Map<String, NewCoBaseType> innerMap = entry.getValue();
                NewCoBaseType isGuestNetwork = innerMap.get("guestNetwork");
                NewCoBaseType frequencyBand = innerMap.get("frequencyBand");
                NewCoBaseType passPhrase = innerMap.get("keyPassPhrase");
                // Every entry must carry guestNetwork, frequencyBand and SSID, and guest entries
                // also need Enable. A missing attribute makes get return null, and the getValue
                // call then throws NullPointerException.
                String name = innerMap.get("SSID").getValue();
                // Only the text false, in any case, marks a main network; any other value counts
                // as guest. Example: net1 (false, 2.4), net2 (false, 5) and net3 (true, 2.4,
                // Enable 0) give main {0: net1, 1: net2} and guest {0: net3}. The counts are 2 and
                // 1, and guest is disabled.
                if (isGuestNetwork.getValue().equalsIgnoreCase("false")) {
                    if (frequencyBand.getValue().equalsIgnoreCase("2.4")){
                        // Two keys on the same band share a slot, and the later one in iteration
                        // order replaces the earlier; a band other than 2.4, 5 or 6 is not
                        // recorded.
                        mainNetworksArrayList.put(0,key);
                    }
                    else if (frequencyBand.getValue().equalsIgnoreCase("5")){
                        mainNetworksArrayList.put(1,key);
                    }else if (frequencyBand.getValue().equalsIgnoreCase("6")){
                        mainNetworksArrayList.put(2,key);
                    }
                } else {
                    if(innerMap.get("Enable").getValue().equalsIgnoreCase("0")){
                        isGuestEnabled = false;
                    }
                    if (frequencyBand.getValue().equalsIgnoreCase("2.4")){
                        guestNetworksArrayList.put(0,key);
                    }
                    else if (frequencyBand.getValue().equalsIgnoreCase("5")){
                        guestNetworksArrayList.put(1,key);
                    }

                }
            }
        }
    }

    private Map<String, Map<String, Map<String, NewCoBaseType>>> getWififNetworks() {
        return wififNetworks;
    }

    public void updateNetworkAttribute(String key,String attributeName,String attributeValue){

        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> outerEntry : getWififNetworks().entrySet()) {
           String currentKey = String.valueOf(outerEntry.getKey());
           if(currentKey.equals(key)){
               Iterator<Map.Entry<String, Map<String, NewCoBaseType>>> iterator = outerEntry.getValue().entrySet().iterator();
               // Only the first entry of the network is updated
               if (iterator.hasNext()) {
                   Map<String, NewCoBaseType> newCoBaseTypeMap = iterator.next().getValue();
                   // The attribute must already exist in that entry, or get returns null and
                   // setValue throws; a key with no match leaves everything unchanged.
                   newCoBaseTypeMap.get(attributeName).setValue(attributeValue);
                   break;
               }
           }


        }

    }
}
