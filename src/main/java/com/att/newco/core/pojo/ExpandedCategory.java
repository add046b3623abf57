/*
 * Gson-mapped, serializable model of an expanded category holding header text, per-platform image
 * URLs and the video items read from the JSON "items" key.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpandedCategory implements Serializable {

	@SerializedName("header")
	private String header;

	@SerializedName("iOSImageUrl")
	private String iOSImageUrl;

	@SerializedName("androidImageUrl")
	private String androidImageUrl;

	public String getHeader() {
		return header;
	}

	public String getiOSImageUrl() {
		return iOSImageUrl;
	}

	public String getAndroidImageUrl() {
		return androidImageUrl;
	}

	/**
	 * Returns the field itself rather than a copy, and null when the JSON had no "items" key.
	 */
	public ArrayList<VideoCategoryItems> getVideoCategoryItems() {
		return items;
	}

	@SerializedName("items")
	ArrayList<VideoCategoryItems> items;
}
