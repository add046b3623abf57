/*
 * Holds one FAQ category that Gson fills from JSON: a title, overview text, a note and its list of
 * FAQ items, each read through a getter.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FaqCategoryPojo {

    @SerializedName("title")
    private String title = "";
    @SerializedName("overview")
    private String overview = "";
    @SerializedName("note")
    private String note = "";
    @SerializedName("faqs")
    private ArrayList<FaqItemPojo> faqs = new ArrayList<>();

    public ArrayList<FaqItemPojo> getFaqs() {
        return faqs;
    }

    public String getNote() {
        return note;
    }

    public String getOverview() {
        return overview;
    }

    public String getTitle() {
        return title;
    }
}
