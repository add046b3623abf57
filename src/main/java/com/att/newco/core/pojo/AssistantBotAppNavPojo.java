/*
 * Holds one navigation entry parsed from JSON by Gson, each field bound to its annotated key.
 * Fields are read-only through getters except inline, which also has a setter.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AssistantBotAppNavPojo {
	@SerializedName("name")
	private String name;
	@SerializedName("deviceMac")
	private String deviceMac;
	@SerializedName("cardId")
	private String cardId;
	@SerializedName("type")
	private String type;
	@SerializedName("url")
	private String url;
	@SerializedName("preText")
	private String preText;
	@SerializedName("networkId")
	private String networkId;


	public boolean isInline() {
		return inline;
	}

	public void setInline(boolean inline) {
		this.inline = inline;
	}

	/**
	 * Stays false when the JSON omits the key, as Gson keeps this initializer.
	 */
	@SerializedName("inline")
	private boolean inline = false;

	@SerializedName("profileId")
	private String profileId;

	@SerializedName("hide")
	private String hide;

	/**
	 * Only "true" in any letter case counts; null, a missing key or other text such as "yes" gives
	 * false.
	 */
	public boolean isHidden() {
		return "true".equalsIgnoreCase(hide);
	}

	public String getCardId() {
		return cardId;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public String getName() {
		return name;
	}

	public String getNetworkId() {
		return networkId;
	}

	public String getPreText() {
		return preText;
	}

	public String getProfileId() {
		return profileId;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
