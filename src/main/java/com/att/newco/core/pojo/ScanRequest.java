/*
 * Request body filled only by its constructor and written by Gson under clientIp and
 * topologyFiles; it keeps the passed list itself, not a copy.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScanRequest {

    @SerializedName("clientIp")
    private String clientIp;


    @SerializedName("topologyFiles")
    private ArrayList<String> topologyFiles;

    public ScanRequest(String ipAddress,ArrayList<String> topologyFiles) {
        this.clientIp = ipAddress;
        this.topologyFiles=topologyFiles;
    }

}
