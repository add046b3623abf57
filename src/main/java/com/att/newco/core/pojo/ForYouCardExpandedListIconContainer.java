/*
 * Wraps one style list bound from the key "list"; getList returns null when that key is absent.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForYouCardExpandedListIconContainer implements Serializable {

    @SerializedName("list")
    private ForYouCardExpandedListStyleList list;

    public ForYouCardExpandedListStyleList getList(){
        return list;
    }


}
