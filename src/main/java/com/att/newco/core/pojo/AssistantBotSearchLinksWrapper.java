/*
 * Holds a titled, described group of search links parsed from JSON by Gson.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssistantBotSearchLinksWrapper {
	@SerializedName("title")
	private String title;

	public String getDescription() {
		return description;
	}

	public ArrayList<AssistantBotSearchLinks> getLinks() {
		return links;
	}

	public String getTitle() {
		return title;
	}

	@SerializedName("description")
	private String description;
	/**
	 * Stays null when the JSON has no links key; getLinks returns this same list object.
	 */
	@SerializedName("links")
	private ArrayList<AssistantBotSearchLinks> links;
}
