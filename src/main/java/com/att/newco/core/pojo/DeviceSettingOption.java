package com.att.newco.core.pojo;

/**
 * A row of a device's settings menu.
 */
public class DeviceSettingOption {

    private int iconResId;
    private String optionLabel;
    private int optionTextColor;
    private boolean isSeperatorAbove;
    private boolean imageDisable;
    private boolean showAnimation;
    private boolean enabled;

    public int getIconResId() {
        return iconResId;
    }

    public String getOptionLabel() {
        return optionLabel;
    }

    public int getOptionTextColor() {
        return optionTextColor;
    }

    public boolean isSeperatorAbove() {
        return isSeperatorAbove;
    }

    public boolean isImageDisable() {
        return imageDisable;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
