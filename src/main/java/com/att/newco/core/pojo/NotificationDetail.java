/*
 * Mutable holder pairing a type string with a list of notification entries, with plain accessors
 * and no validation.
 */
package com.att.newco.core.pojo;

import java.util.ArrayList;

public class NotificationDetail {
	private ArrayList<NotificationEntry> data;
	private String type;

	public ArrayList<NotificationEntry> getData() {
		return data;
	}

	public String getType() {
		return type;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getData; null is
	 * accepted.
	 */
	public void setData(ArrayList<NotificationEntry> data) {
		this.data = data;
	}

	public void setType(String type) {
		this.type = type;
	}

}
