/*
 * Models one selectable extender option with a label, an int value, and selected and recommended
 * flags. Everything except the recommended flag can change after construction, so selection can be
 * toggled in place while the recommendation stays fixed.
 */
package com.att.newco.core.pojo;

public class ExtenderSelectionInfo {

    private String selectionLabel;
    private int selectionValue;
    private boolean selected;
    private boolean recommended;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public ExtenderSelectionInfo(String selectionLabel, int selectionValue, boolean selected, boolean recommended) {
        this.selectionLabel = selectionLabel;
        this.selectionValue = selectionValue;
        this.selected = selected;
        this.recommended = recommended;
    }

    public String getSelectionLabel() {
        return selectionLabel;
    }

    public void setSelectionLabel(String selectionLabel) {
        this.selectionLabel = selectionLabel;
    }

    public int getSelectionValue() {
        return selectionValue;
    }

    public void setSelectionValue(int selectionValue) {
        this.selectionValue = selectionValue;
    }
}
