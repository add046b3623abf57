package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One "how to add a device" help link of the domain config: a name and its URL.
 */
public class AddADeviceNameUrlPairPojo {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;
}
