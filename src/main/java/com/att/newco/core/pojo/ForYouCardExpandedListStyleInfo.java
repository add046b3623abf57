/*
 * Gson-bound content for an expanded card: a header, sub-header, message, footer and additional
 * text, along with a single list, a list of lists and a map of links keyed by name.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ForYouCardExpandedListStyleInfo implements Serializable {


    @SerializedName("footer")
    private String footer;

    @SerializedName("list")
    private ForYouCardExpandedListStyleList list;

    @SerializedName("lists")
    private ArrayList<ForYouCardExpandedListStyleList> lists;

    @SerializedName("header")
    private String header;

    @SerializedName("message")
    private String message;

    /**
     * Bound from "additionalInfo" and read through getAddition.
     */
    @SerializedName("additionalInfo")
    private String addition;

    @SerializedName("links")
    private Map<String, ForYouCardExpandedListStyleLinkItem> links;

    @SerializedName("subHeader")
    private String subHeader;






    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getAddition() {
        return addition;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public ForYouCardExpandedListStyleList getList(){
        return list;
    }

    public ArrayList<ForYouCardExpandedListStyleList> getLists() { return lists; }

    /**
     * Stores the caller's list itself, so later changes to it show through getLists.
     */
    public void setLists(ArrayList<ForYouCardExpandedListStyleList> lists) { this.lists = lists; }

    public Map<String, ForYouCardExpandedListStyleLinkItem> getLinks() { return links; }
}
