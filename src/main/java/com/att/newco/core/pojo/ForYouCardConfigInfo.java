/*
 * Top-level card configuration parsed by Gson, carrying an API version, a list of user agents, a
 * list of ids, a login flag spelled "fistTimeLogin" in both the key and the field, and the nested
 * extras.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForYouCardConfigInfo implements Serializable {

    @SerializedName("apiVersion")
    private String apiVersion;
    @SerializedName("extras")
    ForYouCardConfigExtrasInfo extras;

    @SerializedName("userAgents")
    private ArrayList<String> userAgents;

    @SerializedName("fistTimeLogin")
    private boolean fistTimeLogin;

    @SerializedName("qcRrId")
    private ArrayList<String> qcRrId;

    public ArrayList<String> getQcRrId() {
        return qcRrId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public boolean isFistTimeLogin() {
        return fistTimeLogin;
    }

    public ArrayList<String> getUserAgents() {
        return userAgents;
    }

    /**
     * Lazily creates an empty extras object when the JSON had none and keeps it, so this never
     * returns null and later calls return that same instance.
     */
    public ForYouCardConfigExtrasInfo getExtras() {

        if(this.extras != null){
            return this.extras;
        }else{
            this.extras = new ForYouCardConfigExtrasInfo();
            return this.extras;
        }
    }
}
