/*
 * Gson-bound list section with a header, footer, "more" text, message, type, items and
 * call-to-action entries; every getter returns its stored value directly.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForYouCardExpandedListStyleList implements Serializable {

    @SerializedName("header")
    private String header;

    @SerializedName("footer")
    private String footer;

    @SerializedName("more")
    private String more;

    /**
     * Package access lets code in the same package reach items without the getter or the copying
     * setter.
     */
    @SerializedName("items")
    ArrayList<ForYouCardExpandedListStyleListItem> items;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("ctas")
    private ArrayList<ForYouCardCTAInfo> ctas;

    public String getType() {
        return type;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public String getMore() {
        return more;
    }

    public ArrayList<ForYouCardExpandedListStyleListItem> getItems(){
        return items;
    }
    /**
     * Copies into a new ArrayList so later changes to the caller's list do not reach this object;
     * a null argument throws NullPointerException and leaves items unchanged.
     */
    public void setItems(final ArrayList<ForYouCardExpandedListStyleListItem> items){
        this.items = new ArrayList<>(items);
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ForYouCardCTAInfo> getCtas() {
        return ctas;
    }
}
