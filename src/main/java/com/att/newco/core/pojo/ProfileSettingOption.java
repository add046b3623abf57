/*
 * Serializable description of one row in a profile settings options list: an icon resource id, a
 * label, a text color, and whether a separator is drawn above it.
 */
package com.att.newco.core.pojo;

import java.io.Serializable;

/**
 * Data object used to construct options list in profile settings
 */
public class ProfileSettingOption implements Serializable {

    /**
     * Both int fields are passed in and stored exactly as given. The class does not check them.
     */
    private int iconResId;
    private String optionLabel;
    private boolean isSeperatorAbove;
    private int optionTextColor;

    /**
     * The constructor's argument order, with color before the separator flag, differs from the
     * field order. Callers must follow the parameter list.
     */
    public ProfileSettingOption(int iconResId, String optionLabel, int optionTextColor, boolean isSeperatorAbove) {
        this.iconResId = iconResId;
        this.optionLabel = optionLabel;
        this.optionTextColor = optionTextColor;
        this.isSeperatorAbove = isSeperatorAbove;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getOptionLabel() {
        return optionLabel;
    }

    public void setOptionLabel(String optionLabel) {
        this.optionLabel = optionLabel;
    }

    public int getOptionTextColor() {
        return optionTextColor;
    }

    public void setOptionTextColor(int optionTextColor) {
        this.optionTextColor = optionTextColor;
    }

    public boolean isSeperatorAbove() {
        return isSeperatorAbove;
    }

    public void setSeperatorAbove(boolean seperatorAbove) {
        isSeperatorAbove = seperatorAbove;
    }
}
