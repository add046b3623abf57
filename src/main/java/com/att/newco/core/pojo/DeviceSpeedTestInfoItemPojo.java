/*
 * Immutable item that pairs a header text with two int resource ids, set once in the constructor
 * and read through getters.
 */
package com.att.newco.core.pojo;

/**
 * This DTO  is used to show the connected device speedtest info
 */

public class DeviceSpeedTestInfoItemPojo {
    private String header;
    private int messageResourceID;
    private int imageResourceID;

    /**
     * The message and image arrive as resource ids, not as text or drawables, so the caller must
     * resolve them before display.
     */
    public DeviceSpeedTestInfoItemPojo(String header, int messageResourceID, int imageResourceID) {
        this.header = header;
        this.messageResourceID = messageResourceID;
        this.imageResourceID = imageResourceID;
    }

    public String getHeader() {
        return header;
    }

    public int getMessageResourceID() {
        return messageResourceID;
    }

    public int getImageResourceID() {
        return imageResourceID;
    }
}
