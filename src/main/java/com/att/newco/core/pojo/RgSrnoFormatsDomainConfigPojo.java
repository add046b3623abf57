/*
 * Two string lists from config: "good" is returned by getGoodRgSrnoFormats and "error1" by
 * getBadRgSrnoFormats; either is null when its key is absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RgSrnoFormatsDomainConfigPojo{

    @SerializedName("good")
    private ArrayList<String> good;

    @SerializedName("error1")
    private ArrayList<String> error1;

    public ArrayList<String> getGoodRgSrnoFormats(){
        return good;
    }
    public ArrayList<String> getBadRgSrnoFormats(){
        return error1;
    }
}
