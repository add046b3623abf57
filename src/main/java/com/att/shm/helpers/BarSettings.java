/*
 * Immutable set of toolbar display options: title, tag, colours, text alpha, index, and flags for
 * help, network, back button, dark status bar, extension title and animation. Values are set only
 * through Builder. Its defaults are false for every flag and 1.0 for alpha. Title, tag, colours
 * and index stay null unless set, so those getters can return null.
 */
package com.att.shm.helpers;

/**
 * Class to help display/hide top bar settings
 **/
public class BarSettings {
    private final Boolean help;
    private final Boolean network;
    private final Boolean backButton;
    private final String title;
    private final Integer toolBarColor;
    private final Integer textColor;
    private final Integer index;
    private final String tag;
    private final Float alpha;
    private Boolean shouldAnimate;
    private final Boolean statusBarDark;
    private final Boolean hasBarExtensionTitle;

    /**
     * The parameters take back before help, while the fields list help first. build() passes its
     * arguments in this exact order, and since most are Boolean, a swap would still compile and
     * would silently exchange the values.
     */
    private BarSettings(String title, String tag, Boolean displayBack, Boolean displayHelp, Boolean isStatusBarDark, Integer toolBarColor, Integer textColor, Float alpha, Boolean showNetwork, Boolean hasBarExtensionTitle, Integer index, Boolean showAnimation) {
        this.help = displayHelp;
        this.backButton = displayBack;
        this.title = title;
        this.statusBarDark = isStatusBarDark;
        this.toolBarColor = toolBarColor;
        this.textColor = textColor;
        this.tag = tag;
        this.alpha = alpha;
        this.network = showNetwork;
        this.hasBarExtensionTitle = hasBarExtensionTitle;
        this.index = index;
        this.shouldAnimate = showAnimation;
    }

    public Float getTextAlpha() {
        return alpha;
    }

    public Boolean getHelp() {
        return help;
    }

    public Boolean showNetwork() {
        return network;
    }

    public Boolean getBackButton() {
        return backButton;
    }

    public Boolean hasBarExtensionTitle() {
        return hasBarExtensionTitle;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isStatusBarDark() {
        return statusBarDark;
    }

    public Integer getToolBarColor() {
        return toolBarColor;
    }

    public String getTag() {
        return tag;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public Integer getIndex() {
        return index;
    }

    public Boolean getShouldAnimate() {
        return shouldAnimate;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, so calls chain and
     * end with build(); values never set keep the field defaults.
     */
    static public class Builder {
        private Boolean help = false;
        private Boolean network = false;
        private Boolean backButton = false;
        private String title;
        private String tag;
        private Integer toolBarColor;
        private Integer textColor;
        private Integer index;
        private Float alpha = 1.0f;
        private Boolean statusBarDark = false;
        private Boolean hasBarExtensionTitle = false;
        private Boolean shouldAnimate = false;

        public Builder setHasHelp(boolean hasHelp) {
            help = hasHelp;
            return this;
        }

        /**
         * Takes a boxed Boolean, unlike setHasHelp and setHasBack, so null can be stored;
         * showNetwork() then returns null, and unboxing that result throws.
         */
        public Builder setShowNetworks(Boolean show) {
            network = show;
            return this;
        }

        public Builder setHasBack(boolean hasBack) {
            backButton = hasBack;
            return this;
        }

        public Builder setStatusBarDark(Boolean isStatusBarDark) {
            statusBarDark = isStatusBarDark;
            return this;
        }

        /**
         * Whatever the parameter is called, this sets only the animation flag read by
         * getShouldAnimate().
         */
        public Builder setShouldAnimate(Boolean isStatusBarDark) {
            shouldAnimate = isStatusBarDark;
            return this;
        }

        public Builder setToolBarColor(Integer toolBarColor) {
            this.toolBarColor = toolBarColor;
            return this;
        }

        public Builder setTextColor(Integer textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Sets the bar title returned by getTitle().
         */
        public Builder setText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Replaces the 1.0 default returned by getTextAlpha(); null is accepted.
         */
        public Builder setTextAlpha(Float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setHasBarExtensionTitle(Boolean hasBarExtensionTitle) {
            this.hasBarExtensionTitle = hasBarExtensionTitle;
            return this;
        }

        /**
         * Each call creates a new instance, so one builder can produce several settings objects.
         */
        public BarSettings build() {
            return new BarSettings(title, tag, backButton, help, statusBarDark, toolBarColor, textColor, alpha, network, hasBarExtensionTitle, index, shouldAnimate);
        }
    }
}
