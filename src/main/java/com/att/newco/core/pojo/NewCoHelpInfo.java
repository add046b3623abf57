/*
 * Packages a help screen's content, a header with a title and description plus a list of problem
 * items that each have a name and a URL, so it can be read from JSON or passed as a Parcelable.
 * The outer class parcels the header as a nested Parcelable and then the items as a typed list.
 * Its Parcel constructor reads them back in that same order.
 */
package com.att.newco.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data object used to pass help information for display
 */
public class NewCoHelpInfo implements Parcelable {

    @SerializedName("header")
    private final Header header;

    /**
     * Starts as an empty list and is final, so both constructors add into it rather than replacing
     * it. The getter hands out this same list, so a caller who changes it changes this object.
     */
    @SerializedName("problems")
    private final List<HelpItem> items = new ArrayList<>();

    /**
     * Reads the header first and the items second, matching writeToParcel. readTypedList fills the
     * existing items list using HelpItem.CREATOR.
     */
    public NewCoHelpInfo(Parcel in) {
        header = in.readParcelable(Header.class.getClassLoader());
        in.readTypedList(this.items, HelpItem.CREATOR);
    }

    /**
     * Copies the given items into the internal list. Passing a null list throws
     * NullPointerException from addAll.
     */
    public NewCoHelpInfo(Header header, List<HelpItem> items) {
        this.header = header;
        this.items.addAll(items);
    }

    public List<HelpItem> getItems() {
        return items;
    }

    public Header getHeader() {
        return header;
    }

    /**
     * The title and description shown above the help items. Both are parcelled as plain strings,
     * title first.
     */
    public static class Header implements Parcelable {
        @SerializedName("title")
        private final String title;
        @SerializedName("description")
        private final String description;

        protected Header(Parcel in) {
            title = in.readString();
            description = in.readString();
        }

        public Header(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public static final Creator<Header> CREATOR = new Creator<Header>() {
            @Override
            public Header createFromParcel(Parcel in) {
                return new Header(in);
            }

            @Override
            public Header[] newArray(int size) {
                return new Header[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(description);
        }

        @Override
        public String toString() {
            return "Header{" +
                    "title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the header with flags 0 rather than the flags passed in. A null header is written
        // as a null marker and read back as null.
        dest.writeParcelable(header, 0);
        dest.writeTypedList(items);
    }

    public static final Creator<NewCoHelpInfo> CREATOR = new Creator<NewCoHelpInfo>() {
        @Override
        public NewCoHelpInfo createFromParcel(Parcel in) {
            return new NewCoHelpInfo(in);
        }

        @Override
        public NewCoHelpInfo[] newArray(int size) {
            return new NewCoHelpInfo[size];
        }
    };

    @Override
    public String toString() {
        return "NewCoHelpInfo{" +
                "header=" + header +
                ", items=" + items +
                '}';
    }

    /**
     * A single help entry. The action field is filled from the JSON key "url".
     */
    public static class HelpItem implements Parcelable {

        @SerializedName("name")
        private final String name;

        @SerializedName("url")
        private final String action;

        protected HelpItem(Parcel in) {
            name = in.readString();
            action = in.readString();
        }

        public HelpItem(String name, String action) {
            this.name = name;
            this.action = action;
        }

        public static final Creator<HelpItem> CREATOR = new Creator<HelpItem>() {
            @Override
            public HelpItem createFromParcel(Parcel in) {
                return new HelpItem(in);
            }

            @Override
            public HelpItem[] newArray(int size) {
                return new HelpItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(action);
        }

        /**
         * Returns only the name. Because of this, the items part of the outer toString prints as a
         * list of names.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
