/*
 * Groups three int values, named as resource ids for a header, a message and an image. They are
 * fixed at construction and exposed only through getters, since there are no setters.
 */
package com.att.newco.core.pojo;

public class WelcomeOnBoardingPojo {
    private int headerResourceID;
    private int messageResourceID;
    private int imageResourceID;

    public WelcomeOnBoardingPojo(int headerResourceID, int messageResourceID, int imageResourceID) {
        this.headerResourceID = headerResourceID;
        this.messageResourceID = messageResourceID;
        this.imageResourceID = imageResourceID;
    }

    public int getHeaderResourceID() {
        return headerResourceID;
    }

    public int getMessageResourceID() {
        return messageResourceID;
    }

    public int getImageResourceID() {
        return imageResourceID;
    }
}
