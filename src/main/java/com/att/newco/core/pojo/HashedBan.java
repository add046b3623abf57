/*
 * Holds a single account id read from the JSON key accountId.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class HashedBan {

    @SerializedName("accountId")
    public String accountId;


    public String account() { return accountId; }

}
