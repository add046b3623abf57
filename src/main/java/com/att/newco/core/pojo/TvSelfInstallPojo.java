/*
 * Holds three int values named as resource ids, read back by getters named for a header, a message
 * and an image, plus two display flags. Everything is set once in the constructor, and there are
 * no setters.
 */
package com.att.newco.core.pojo;

public class TvSelfInstallPojo {
    private int tvHeaderResourceID;
    private int tvMessageResourceID;
    private int tvImageResourceID;
    private boolean showSubHeader, showBackButton;

    /**
     * The three ids are all int, so the compiler cannot catch them passed in the wrong order:
     * header comes first, then message, then image.
     */
    public TvSelfInstallPojo(int tvHeaderResourceID, int tvMessageResourceID, int tvImageResourceID, boolean showSubHeader, boolean showBackButton) {
        this.tvHeaderResourceID = tvHeaderResourceID;
        this.tvMessageResourceID = tvMessageResourceID;
        this.tvImageResourceID = tvImageResourceID;
        this.showSubHeader = showSubHeader;
        this.showBackButton = showBackButton;
    }

    public int getTvHeaderResourceID() {
        return tvHeaderResourceID;
    }

    public int getTvMessageResourceID() {
        return tvMessageResourceID;
    }

    public int getTvImageResourceID() {
        return tvImageResourceID;
    }

    public boolean isShowSubHeader() {
        return showSubHeader;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }
}
