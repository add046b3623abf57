package com.att.newco.core.pojo;

/**
 * One breached item of a breach notification: what it is (label) and its masked value.
 */
public class NotificationEntry {
	private String label;
	private String value;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
