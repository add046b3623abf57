/*
 * Wraps the For You cards response, which holds the card list, the Wi-Fi hardware object and the
 * IoT security status, each mapped from its JSON key. Reading the card list sorts it first with a
 * static comparator. As a result, issue and optimize cards with exactly three generated dates come
 * after the others.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

public class ForYouCardsAPIPojo implements Serializable {
    @SerializedName("forYouCards")
    ArrayList<ForYouCardInfo> forYouCardInfoArrayList;

    @SerializedName("wifiHardware")
    WifiHardwareInfo wifiHardwareInfo;

    @SerializedName("iotSecurityStatus")
    private IoTSecurityStatus ioTSecurityStatus;

    public ArrayList<ForYouCardInfo> getForYouCardInfoArrayList() {

        // Sorts the held list in place on every call, so the returned list is the field itself and
        // its new order is visible to anyone else holding it.
        sortData();

        return forYouCardInfoArrayList;
    }

    public WifiHardwareInfo getWifiHardwareInfo() {
        return wifiHardwareInfo;
    }

    public IoTSecurityStatus getIoTSecurityStatus() {
        return ioTSecurityStatus;
    }

    private void sortData(){
        Collections.sort(forYouCardInfoArrayList,forYouCardComparator);
    }


    // Issue/optimize cards with three generated dates sort after the others; the rest keep index order
    private static final Comparator<ForYouCardInfo> forYouCardComparator = (forYouCard1, forYouCard2) -> {


        if(
            (StringUtils.equalsIgnoreCase(forYouCard1.getCategory(),"issues")||
                StringUtils.equalsIgnoreCase(forYouCard1.getCategory(),"optimize"))
                && forYouCard1.getGeneratedDates()!=null
                && forYouCard1.getGeneratedDates().size()==3
        ){
            // When both cards qualify they fall back to index order. Example: card A (issues,
            // three dates, index 0) against card B (not qualifying, index 5) returns 1, placing A
            // after B despite its lower index.
            return isThreeDateCard(forYouCard2) ? forYouCard1.getIndex()-forYouCard2.getIndex() : 1;
        }else if((
            StringUtils.equalsIgnoreCase(forYouCard2.getCategory(),"issues")||
                StringUtils.equalsIgnoreCase(forYouCard2.getCategory(),"optimize"))
            && forYouCard2.getGeneratedDates()!=null
            && forYouCard2.getGeneratedDates().size()==3
        ){
            return -1;
        }else{

            return forYouCard1.getIndex()-forYouCard2.getIndex();
        }
    };

    private static boolean isThreeDateCard(ForYouCardInfo card) {
        return (StringUtils.equalsIgnoreCase(card.getCategory(),"issues")||
                StringUtils.equalsIgnoreCase(card.getCategory(),"optimize"))
            && card.getGeneratedDates()!=null
            && card.getGeneratedDates().size()==3;
    }


}
